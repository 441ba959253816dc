package com.ixmedex.modules.todaysvisit.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;

import java.util.List;

/**
 * One page per form of the visit: the form's name over the form document, which the clinic's
 * server renders for the visit (schedule id) and the form's template. The signature pad stays
 * outside the pager and is shared by all pages.
 */
public class FormPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<DmForms> forms;
    private final int startPosition;
    private final boolean fromMeeting;
    private final String tranId;

    public FormPagerAdapter(Context context, List<DmForms> forms, int startPosition, boolean fromMeeting, String tranId) {
        this.context = context;
        this.forms = forms;
        this.startPosition = startPosition;
        this.fromMeeting = fromMeeting;
        this.tranId = tranId;
    }

    @Override
    public int getCount() {
        return forms == null ? 0 : forms.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(LayoutIds.formPage, container, false);
        DmForms form = forms.get(position);
        ((TextView) page.findViewById(ViewIds.form_page_title)).setText(form.getFormName());
        WebView webView = page.findViewById(ViewIds.form_page_web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(formUrl(form));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The form document of the server the patient is signed in to; a form opened from a meeting
     * join (no sign-in) is fetched from the clinic's own server.
     */
    private String formUrl(DmForms form) {
        String server = fromMeeting ? Session.getInstance().getLogoUrl() : Session.getInstance().getServerUrl();
        Uri serverUri = Uri.parse(server == null ? "" : server);
        return new Uri.Builder().scheme(serverUri.getScheme()).encodedAuthority(serverUri.getEncodedAuthority())
                .appendEncodedPath("mservices/forms/form_view.php")
                .appendQueryParameter("form_id", form.getFormId())
                .appendQueryParameter("template_id", form.getTemplateId())
                .appendQueryParameter("schedule_id", tranId)
                .build().toString();
    }
}
