// Stand-in for com.bilibili.boxing_impl.ui.BoxingRawImageFragment (boxing-impl; not served): a
// page showing one image file, made with a(media).
package com.bilibili.boxing_impl.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bilibili.boxing.b.c.a.a_2;
import com.bumptech.glide.Glide;

import java.io.File;

public class BoxingRawImageFragment extends Fragment {

    private static final String ARG_MEDIA = "com.bilibili.boxing_impl.ui.BoxingRawImageFragment.media";

    public static BoxingRawImageFragment a(a_2 media) {
        BoxingRawImageFragment fragment = new BoxingRawImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MEDIA, media);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Shows the image in a plain ImageView loaded by Glide, without zoom or a loading
        // indicator, unlike the library's page, which uses a zoomable photo view.
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        a_2 media = getArguments() == null ? null : getArguments().getParcelable(ARG_MEDIA);
        if (media != null && media.getPath() != null) {
            Glide.with(this).load(new File(media.getPath())).into(imageView);
        }
        return imageView;
    }
}
