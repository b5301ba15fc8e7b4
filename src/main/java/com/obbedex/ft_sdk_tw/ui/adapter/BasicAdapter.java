/*
 * Turns a list into rows for an Android list view. getView inflates the named layout only when no
 * recycled row is given, records the row, and then has the subclass fill it through setView.
 * Inside setView, getView(idName) finds child views of that recorded row, so it is meant for use
 * during that call only. Called anywhere else, it reads whichever row was bound last, and it fails
 * when no row has been bound yet.
 */
package com.obbedex.ft_sdk_tw.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

import java.util.List;

/**
 * A list adapter over mData whose rows use the layout of that name; setView binds the row being
 * made, whose views getView finds by id name.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected List<T> mData;
    protected Context mContext;
    private final String itemLayoutName;
    private View currentRow;

    public BasicAdapter(List<T> data, Context context, String itemLayoutName) {
        this.mData = data;
        this.mContext = context;
        this.itemLayoutName = itemLayoutName;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ReflectResourceId.getLayoutId(mContext, itemLayoutName), parent, false);
        }
        currentRow = convertView;
        setView(position, convertView, parent);
        return convertView;
    }

    protected View getView(String idName) {
        return currentRow.findViewById(ReflectResourceId.getViewId(mContext, idName));
    }

    protected abstract void setView(int position, View convertView, ViewGroup parent);
}
