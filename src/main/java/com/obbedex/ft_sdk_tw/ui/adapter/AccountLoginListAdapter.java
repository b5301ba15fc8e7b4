/*
 * Lists saved login accounts, at most 100 rows, each inflated from a layout named by resource.
 * setView binds each PassPort to its views and to BJMGFSDKTools. Tapping a row reports
 * onItemClick, and either close control opens a delete confirmation dialog, debounced by
 * isFastDoubleClick. The dialog names the account by mobile number, or by a localized trial label
 * plus the pp text before "@" when pp contains "@t", or else by pp itself. Confirming reports
 * onClickIcon for that position.
 */
package com.obbedex.ft_sdk_tw.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.BaseAdapterCalllback;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_tipsdialog.TipsDialogUtil;

import java.util.List;

public class AccountLoginListAdapter extends BasicAdapter<PassPort>{

    /**
     * Receives the row position both on a row tap and on a confirmed delete.
     */
    private BaseAdapterCalllback calllback ;
    private Context context;

    public AccountLoginListAdapter(List<PassPort> data, Context context, BaseAdapterCalllback calllback) {
        super(data, context, "bjmgf_sdk_account_login_list_item");
        this.calllback = calllback;
        this.context = context;
    }

    @Override
    protected void setView(final int position, View convertView, ViewGroup parent) {

        // Child views are looked up by resource-name strings, so these names must match the item
        // layout.
        TextView tvTitle = (TextView) getView("bjmgf_sdk_login_list_item_account");
        LinearLayout llContent = (LinearLayout) getView("bjmgf_sdk_login_list_item_ll");
        RelativeLayout rlClose = (RelativeLayout) getView("bjmgf_sdk_close_rl");
        ImageView ibClose = (ImageView) getView("bjmgf_sdk_login_list_item_close");

        tvTitle.setText(mData.get(position).getPp());
        //Icon
        ImageView imgAccountListICon = (ImageView) getView("bjmgf_sdk_account_imgaccountlisticon");

        tvTitle.setText(mData.get(position).getPp());
        // Runs after setText, so any title this call sets replaces the plain pp text.
        BJMGFSDKTools.getInstance().setAccountLoginListIconAndTitle(context,mData.get(position),tvTitle,imgAccountListICon);

        //ListItem点击
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calllback.onItemClick(position);
            }
        });

        //叉号点击
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce stops rapid taps from stacking several confirmation dialogs.
                if (!Utility.isFastDoubleClick()){
                    openDialog(position);
                }
            }
        });

        //叉号点击imagebtnclose
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utility.isFastDoubleClick()){
                    openDialog(position);
                }
            }
        });
    }


    @Override
    public int getCount() {
        // Caps the rows at 100, so 150 accounts show 100 rows and 40 show 40.
        return super.getCount()<=100 ? super.getCount() : 100;
    }

    /**
     * 打开叉号点击的对话框
     * @param position
     */
    private void openDialog(final int position){
        //设备号登录或任务登录，默认显示为某某手机号或某某任务名
        String warn;
        // A mobile number takes precedence; otherwise a trial pp such as "player7@t1" is shown as
        // the trial label, a space, then "player7".
        if (mData.get(position).getMobile()!=null) {
            warn = mData.get(position).getMobile();
        }else if (mData.get(position).getPp().contains("@t")){
            //判断是试玩账号的时候，进行本地化处理
            warn = context.getString(ReflectResourceId.getStringId(context,"bjmgf_sdk_account_role_try_name"))+" "+mData.get(position).getPp().substring(0,mData.get(position).getPp().indexOf("@"));
        }else if (mData.get(position).getPp().contains("@t")){
            //判断是试玩账号的时候，进行本地化处理
            warn = context.getString(ReflectResourceId.getStringId(context,"bjmgf_sdk_account_role_try_name"))+" "+mData.get(position).getPp().substring(0,mData.get(position).getPp().indexOf("@"));
        }else{
            warn = mData.get(position).getPp();
        }

        // The whole account name, from 0 to its length, is set in bold.
        SpannableString spanText = new SpannableString ( warn );
        spanText.setSpan(new StyleSpan(Typeface.BOLD) , 0, warn.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The message is the delete warning, a newline, the bold name and a "?".
        TipsDialogUtil.getInstance().showBaseDialog(context, Utility.getString("bjmgf_sdk_warn_title", context), TextUtils.concat(Utility.getString("bjmgf_sdk_login_delete_account_warn",context), "\n", spanText, "?"), Utility.getString("bjmgf_sdk_dock_dialog_btn_ok_str",context), Utility.getString("bjmgf_sdk_dock_dialog_btn_cancel_str",context));
        // Only the OK button (postiveChoice) reports back, through onClickIcon with this row's position.
        TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
            @Override
            public void postiveChoice() {
                calllback.onClickIcon(position);
            }

            @Override
            public void negativeChoice() {
            }

        });
    }
}
