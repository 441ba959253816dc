// Stand-in for com.codemybrainsout.onboarding:onboarder (AhoyOnboarderActivity). The served 1.0.4
// is built on the old android.support library (android.support.v7.app.AppCompatActivity) and not
// used beside androidx here. Written from this app's calls only: an androidx AppCompatActivity,
// its views built in code, that shows the cards one page at a time (image, title, description)
// with back/next controls and page dots, and a finish button on the last page that calls
// onFinishButtonPressed(). Set up by the subclass after super.onCreate().
package com.codemybrainsout.onboarder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class AhoyOnboarderActivity extends AppCompatActivity {

    private final List<AhoyOnboarderCard> pages = new ArrayList<>();
    private int current;
    private boolean showNavigation = true;
    private int activeIndicatorColor = Color.WHITE;
    private int inactiveIndicatorColor = Color.GRAY;

    private FrameLayout root;
    private LinearLayout pageView;
    private ImageView image;
    private TextView title;
    private TextView description;
    private TextView back;
    private TextView next;
    private Button finish;
    private LinearLayout indicators;

    /** Called when the finish button on the last page is pressed. */
    public abstract void onFinishButtonPressed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(buildViews());
        showPage();
    }

    /**
     * Pages change only through the back and next arrows here; the library's activity holds its
     * cards in a ViewPager, where the user can also swipe between them.
     */
    private View buildViews() {
        int pad = dp(24);
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);

        pageView = new LinearLayout(this);
        pageView.setOrientation(LinearLayout.VERTICAL);
        pageView.setGravity(Gravity.CENTER);
        pageView.setPadding(pad, pad, pad, dp(96));
        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp(160), dp(160));
        imageParams.bottomMargin = pad;
        pageView.addView(image, imageParams);
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setTextColor(Color.WHITE);
        pageView.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        description = new TextView(this);
        description.setGravity(Gravity.CENTER);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        description.setTextColor(Color.WHITE);
        description.setPadding(0, dp(12), 0, 0);
        pageView.addView(description, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout bar = new FrameLayout(this);
        bar.setPadding(dp(16), dp(16), dp(16), dp(16));
        back = navigationText("\u2039");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current > 0) {
                    current--;
                    showPage();
                }
            }
        });
        bar.addView(back, new FrameLayout.LayoutParams(dp(48), dp(48),
                Gravity.START | Gravity.CENTER_VERTICAL));
        indicators = new LinearLayout(this);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(indicators, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        next = navigationText("\u203A");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < pages.size() - 1) {
                    current++;
                    showPage();
                }
            }
        });
        bar.addView(next, new FrameLayout.LayoutParams(dp(48), dp(48),
                Gravity.END | Gravity.CENTER_VERTICAL));
        finish = new Button(this);
        finish.setText(android.R.string.ok);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishButtonPressed();
            }
        });
        root.addView(finish, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        root.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        ((FrameLayout.LayoutParams) finish.getLayoutParams()).setMargins(dp(32), 0, dp(32), dp(24));
        return root;
    }

    private TextView navigationText(String arrow) {
        TextView view = new TextView(this);
        view.setText(arrow);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        view.setTextColor(Color.WHITE);
        return view;
    }

    private void showPage() {
        if (root == null) {
            return;
        }
        boolean any = !pages.isEmpty();
        pageView.setVisibility(any ? View.VISIBLE : View.INVISIBLE);
        if (any) {
            current = Math.max(0, Math.min(current, pages.size() - 1));
            AhoyOnboarderCard card = pages.get(current);
            image.setImageResource(card.imageResourceId);
            title.setText(card.titleResourceId);
            description.setText(card.descriptionResourceId);
            if (card.titleColor != 0) {
                title.setTextColor(ContextCompat.getColor(this, card.titleColor));
            }
            if (card.descriptionColor != 0) {
                description.setTextColor(ContextCompat.getColor(this, card.descriptionColor));
            }
            pageView.setBackgroundColor(card.backgroundColor != 0
                    ? ContextCompat.getColor(this, card.backgroundColor) : Color.TRANSPARENT);
        }
        boolean last = !any || current == pages.size() - 1;
        finish.setVisibility(last ? View.VISIBLE : View.GONE);
        back.setVisibility(showNavigation && !last && current > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(showNavigation && !last ? View.VISIBLE : View.INVISIBLE);
        indicators.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        indicators.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? activeIndicatorColor : inactiveIndicatorColor);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(4), 0, dp(4), 0);
            indicators.addView(dot, params);
        }
    }

    /** The pages to show, from the first. */
    public void setOnboardPages(List<AhoyOnboarderCard> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        current = 0;
        showPage();
    }

    /** The screen's background, from a drawable resource (e.g. a gradient). */
    public void setGradientBackground(@DrawableRes int drawable) {
        root.setBackground(ContextCompat.getDrawable(this, drawable));
    }

    public void setFinishButtonTitle(CharSequence title) {
        finish.setText(title);
    }

    /** The finish button's text colours. */
    public void setFinishButtonTextColor(ColorStateList colors) {
        finish.setTextColor(colors);
    }

    /** Shows or hides the back/next arrows. */
    public void showNavigationControls(boolean show) {
        showNavigation = show;
        showPage();
    }

    /** The dot colour of the other pages, as a colour resource. */
    public void setInactiveIndicatorColor(@ColorRes int color) {
        inactiveIndicatorColor = ContextCompat.getColor(this, color);
        showPage();
    }

    /** The dot colour of the current page, as a colour resource. */
    public void setActiveIndicatorColor(@ColorRes int color) {
        activeIndicatorColor = ContextCompat.getColor(this, color);
        showPage();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
