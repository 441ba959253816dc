/*
 * Holds the three views of a navigation drawer header. The constructor binds the annotated public
 * fields from the given root view, so callers can set the image and texts as soon as it returns.
 */
package com.ixmedex.imscare.dashboard.header;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedex.imscare.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * navigation header class for navigation drawer
 */
public class NavHeader {

    @BindView(R.id.cvHeader)
    public CircleImageView cvHeader;
    @BindView(R.id.txtPatientName)
    public TextView txtPatientName;
    @BindView(R.id.txtLocation)
    public TextView txtLocation;

    public NavHeader(View root) {
        ButterKnife.bind(this, root);
    }
}
