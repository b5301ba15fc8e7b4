/*
 * Prints "null", because concatenating a null String with "" yields "null".
 */
package com.obbedex.ft_sdk_tw.ui;

public class Test {


    public static void main(String[] args){
        String text = null;
        System.out.print(text + "");
    }

}
