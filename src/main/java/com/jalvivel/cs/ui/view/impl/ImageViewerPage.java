/*
 * Shows one picture as a page opened over the customer-service centre. setView makes a tap
 * anywhere close the page and asks the centre's presenter to download the URL into the cache. The
 * page is its own listener: it decodes the returned file into the ImageView. A failed download, or
 * a file that does not decode, shows the failed hint.
 */
package com.jalvivel.cs.ui.view.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.jalvivel.cs.utils.CsRes;
import com.jalvivel.cs.utils.Sdk_Cs_Resource;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.obbedex.http.callback.BaseResultCallbackListener;

import java.io.File;

import okhttp3.Call;

/**
 * A question's picture, downloaded into the cache; the failed hint when it cannot be shown. A tap
 * closes it.
 */
public class ImageViewerPage extends BaseActivityPage implements BaseResultCallbackListener {
    private final CustomerServiceView center;
    private final String url;

    public ImageViewerPage(CustomerServiceView center, String url) {
        // Context, manager and activity all come from the centre, so this page stacks on the
        // centre's page manager.
        super(CsRes.id(center.getActivity(), "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_image_viewer_page),
                center.getActivity(), center.getManager(), center.getActivity());
        this.center = center;
        this.url = url;
    }

    @Override
    public void setView() {
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        center.presenter.getPicture(url, this);
    }

    @Override
    public void onSuccess(Object response, int event, String api) {
        // The success response is cast to the downloaded File; decodeFile returns null when that
        // file is not a readable image.
        Bitmap bitmap = BitmapFactory.decodeFile(((File) response).getPath());
        if (bitmap == null) {
            failed();
        } else {
            ((ImageView) getView(Sdk_Cs_Resource.id.ft_cs_sdk_image_viewer_id)).setImageBitmap(bitmap);
        }
    }

    @Override
    public void onError(Call call, String code, Exception e, int event, String api) {
        failed();
    }

    private void failed() {
        // Only reveals the hint; the image view is left as it was.
        getView(Sdk_Cs_Resource.id.ft_cs_sdk_image_viewer_failed_hint_id).setVisibility(View.VISIBLE);
    }
}
