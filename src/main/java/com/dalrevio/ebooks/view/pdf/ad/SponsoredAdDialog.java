/*
 * Shows a full-screen sponsor dialog over the reader. The dialog cannot be cancelled and closes
 * normally only after a five-second countdown, though the reader can leave early by choosing to
 * buy the book. onCreate sizes the window, then runs initViews, populateCampaign and
 * startCountdown in that order, because the last two write to views the first one looks up. A
 * main-thread Handler counts mRemainingSeconds down once a second, and both the close button and
 * the back key check that counter. Every exit stops the Handler before dismissing, then reports to
 * the listener either a completed ad or a purchase request.
 */
package com.dalrevio.ebooks.view.pdf.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;

/**
 * Full-screen sponsored ad dialog with a countdown that unlocks closing,
 * presenting one of 5 rotating sponsor campaigns.
 */
public class SponsoredAdDialog extends Dialog {

    private final Book mBook;
    private final OnAdClosedListener mListener;
    /**
     * Seconds left before closing is allowed; the close button and back key treat zero or less as
     * unlocked, and startCountdown resets it to 5.
     */
    private int mRemainingSeconds = 5;
    /**
     * Main-looper handler that drives the countdown; stopCountdown sets it to null, which also
     * stops the runnable from posting itself again because it checks for null first.
     */
    private Handler mCountdownHandler;
    private Runnable mCountdownRunnable;

    // Static rotation index so each opening aligns with a different ad in the campaigns list
    private static int sCampaignIndex = 0;

    // Sponsor rotation pool
    private static final SponsorCampaign[] CAMPAIGNS = new SponsorCampaign[]{
            new SponsorCampaign(
                    "PhysicsWallah",
                    "⭐ 4.9 · 10M+ Downloads · Verified Partner",
                    "Crack JEE, NEET & Board Exams with Top Educators!",
                    "Live classes, chapter-wise mock tests, and handwritten notes. Exclusive student offer: Flat 50% discount with coupon code ONESS50.",
                    "🚀 Claim Offer & Explore Free",
                    R.drawable.ic_subject_physics,
                    "https://pw.live"
            ),
            new SponsorCampaign(
                    "Unacademy Plus",
                    "⭐ 4.8 · India's Top Educators · Live Prep",
                    "Win Up to 100% Scholarship for Board Exams & NTSE!",
                    "Daily interactive live classes, 1-on-1 personalized doubt solving, and structured revision packs tailored for CBSE & ICSE syllabus.",
                    "🎯 Register Free for Scholarship",
                    R.drawable.ic_class_12th,
                    "https://unacademy.com"
            ),
            new SponsorCampaign(
                    "Allen Career Institute",
                    "⭐ 4.9 · 35+ Years of Excellence in Education", 
                    "Build an Unbeatable Foundation in Science & Maths!",
                    "Proven test series, all-India rank benchmark tests, and chapter-wise conceptual masterclasses by Allen expert faculty.",
                    "📚 Download Free Syllabus & Tests",
                    R.drawable.book,
                    "https://allen.ac.in"
            ),
            new SponsorCampaign(
                    "Vedantu Live Learning",
                    "⭐ 4.8 · Instant 24x7 Problem Solutions",
                    "Stuck on a Difficult Question? Get Answers in 60s!",
                    "Real-time 1-on-1 homework help and live mentorship with expert subject specialists for Maths, Physics and Chemistry.",
                    "💡 Try Free 1-on-1 Mentorship",
                    R.drawable.ic_subject_math,
                    "https://vedantu.com"
            ),
            new SponsorCampaign(
                    "OneSS Ad-Free Pro",
                    "⭐ 5.0 · Official OneSS Offline Learning",
                    "Enjoy Unlimited Offline Reading with Zero Ads Forever!",
                    "Buy this book once to save it in My eBooks, read anytime without internet connection, and never see an advertisement again.",
                    "⚡ Buy Book Now & Remove Ads",
                    R.drawable.ic_oness_logo,
                    "" // empty URL triggers a book purchase request
            )
    };

    // View elements
    private TextView mTxtCountdown;
    private Button mBtnClose;
    private ImageView mImgIcon;
    private TextView mTxtName;
    private TextView mTxtRating;
    private TextView mTxtHeadline;
    private TextView mTxtDescription;
    private Button mBtnCta;
    private Button mBtnBuyBook;

    /**
     * Called after the dialog has already dismissed itself: onAdCompleted after a countdown close,
     * onBuyBookRequested from the buy button or an empty-URL campaign, carrying the constructor's
     * Book, which may be null.
     */
    public interface OnAdClosedListener {
        void onAdCompleted();
        void onBuyBookRequested(Book book);
    }

    /**
     * The platform translucent, no-title theme lets the layout cover the screen; book and listener
     * are kept for the buy label and the callbacks.
     */
    public SponsoredAdDialog(Context context, Book book, OnAdClosedListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.mBook = book;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sponsored_ad);

        // Stretches the window to both screen dimensions and clears the window background, so only
        // the layout's own drawing shows.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setCancelable(false); // Prevent default cancelling by back button or outside touches
        setCanceledOnTouchOutside(false);

        // populateCampaign and startCountdown both write to views found here, so this order is
        // required.
        initViews();
        populateCampaign();
        startCountdown();
    }

    private void initViews() {
        mTxtCountdown = findViewById(R.id.txt_ad_countdown);
        mBtnClose = findViewById(R.id.btn_close_ad);
        mImgIcon = findViewById(R.id.img_sponsor_icon);
        mTxtName = findViewById(R.id.txt_sponsor_name);
        mTxtRating = findViewById(R.id.txt_sponsor_rating);
        mTxtHeadline = findViewById(R.id.txt_sponsor_headline);
        mTxtDescription = findViewById(R.id.txt_sponsor_description);
        mBtnCta = findViewById(R.id.btn_sponsor_cta);
        mBtnBuyBook = findViewById(R.id.btn_ad_buy_book);

        // Configure Buy Book button text dynamically
        if (mBook != null) {
            // Example: a discounted price of "199" gives "⚡ Buy Book (₹199) to Remove Ads"; null,
            // empty or "0" uses the generic label, and with no book the layout's own text stays.
            String priceStr = mBook.getmDiscountedPrice();
            if (priceStr != null && !priceStr.isEmpty() && !priceStr.equals("0")) {
                mBtnBuyBook.setText("⚡ Buy Book (₹" + priceStr + ") to Remove Ads");
            } else {
                mBtnBuyBook.setText("⚡ Buy Book to Remove Ads Forever");
            }
        }

        // Setup skip/close button
        mBtnClose.setEnabled(false);
        // Close starts disabled and shows the full five seconds; each tick rewrites this label.
        mBtnClose.setText("5s ✕");
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second guard beside the disabled state: the dialog dismisses only once the
                // counter has reached zero.
                if (mRemainingSeconds <= 0) {
                    stopCountdown();
                    dismiss();
                    if (mListener != null) {
                        mListener.onAdCompleted();
                    }
                }
            }
        });

        // Setup Buy Book button click
        mBtnBuyBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying is allowed at any time, so the pending tick is removed first and no later
                // tick runs after dismissal.
                stopCountdown();
                dismiss();
                if (mListener != null) {
                    mListener.onBuyBookRequested(mBook);
                }
            }
        });
    }

    private void populateCampaign() {
        // A static counter shared by every dialog in the process picks the campaign, so successive
        // openings cycle through the pool; for example a counter of 7 gives 7 % 5 = 2, the third
        // campaign.
        final SponsorCampaign campaign = CAMPAIGNS[sCampaignIndex % CAMPAIGNS.length];
        sCampaignIndex++;

        // Each view is null-checked, so a layout lacking one of these IDs just skips that field.
        if (mTxtName != null) mTxtName.setText(campaign.name);
        if (mTxtRating != null) mTxtRating.setText(campaign.rating);
        if (mTxtHeadline != null) mTxtHeadline.setText(campaign.headline);
        if (mTxtDescription != null) mTxtDescription.setText(campaign.description);
        if (mBtnCta != null) mBtnCta.setText(campaign.ctaText);
        if (mImgIcon != null) mImgIcon.setImageResource(campaign.iconRes);

        // Setup CTA button click
        if (mBtnCta != null) {
            mBtnCta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty URL is opened through ACTION_VIEW; if starting the activity
                    // throws, a toast is shown instead, and in both cases the dialog stays open
                    // with the countdown running.
                    if (campaign.targetUrl != null && !campaign.targetUrl.isEmpty()) {
                        // Open external website
                        try {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(campaign.targetUrl)
                            );
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "Opening " + campaign.name + "...", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // OneSS internal book buy direct hook
                        stopCountdown();
                        // An empty URL behaves like the buy button: stop the countdown, dismiss,
                        // and pass the book to the listener.
                        dismiss();
                        if (mListener != null) {
                            mListener.onBuyBookRequested(mBook);
                        }
                    }
                }
            });
        }
    }

    /**
     * The first tick is posted one second out, and each tick reposts itself while time remains.
     * Trace: 5 becomes 4 after 1 s, and so on until the fifth tick reaches 0 at about 5 s; that
     * tick shows the reward text and enables close without reposting, so the chain ends by itself.
     */
    private void startCountdown() {
        mRemainingSeconds = 5;
        mCountdownHandler = new Handler(Looper.getMainLooper());
        mCountdownRunnable = new Runnable() {
            @Override
            public void run() {
                mRemainingSeconds--;
                if (mRemainingSeconds > 0) {
                    if (mTxtCountdown != null) {
                        mTxtCountdown.setText("Reward in " + mRemainingSeconds + "s...");
                    }
                    if (mBtnClose != null) {
                        mBtnClose.setText(mRemainingSeconds + "s ✕");
                    }
                    if (mCountdownHandler != null) {
                        mCountdownHandler.postDelayed(this, 1000);
                    }
                } else {
                    // Countdown complete, show success state and enable closing
                    if (mTxtCountdown != null) {
                        mTxtCountdown.setText("Reward Earned! Enjoy reading.");
                        // Fully opaque ARGB color for the success message.
                        mTxtCountdown.setTextColor(0xFF059669);
                    }
                    if (mBtnClose != null) {
                        mBtnClose.setEnabled(true);
                        mBtnClose.setText("Continue Reading ✕");
                    }
                }
            }
        };
        mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
    }

    private void stopCountdown() {
        // Later calls find the handler null and do nothing.
        if (mCountdownHandler != null && mCountdownRunnable != null) {
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back mirrors the close button: after the countdown it dismisses and reports completion;
        // before that it only shows a toast with the seconds left, e.g. 3 gives "...for 3 more
        // second(s)...".
        if (mRemainingSeconds <= 0) {
            stopCountdown();
            dismiss();
            if (mListener != null) {
                mListener.onAdCompleted();
            }
        } else {
            Toast.makeText(getContext(), "Please view ad for " + mRemainingSeconds + " more second(s) to continue reading free.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops ticks whenever the window goes away, including dismissals that do not come from
        // this class's buttons.
        super.onDetachedFromWindow();
        stopCountdown();
    }

    /**
     * Immutable data for one sponsor card; an empty targetUrl selects the in-app purchase path
     * instead of a web link.
     */
    private static class SponsorCampaign {
        final String name;
        final String rating;
        final String headline;
        final String description;
        final String ctaText;
        final int iconRes;
        final String targetUrl;

        SponsorCampaign(String name, String rating, String headline, String description, String ctaText, int iconRes, String targetUrl) {
            this.name = name;
            this.rating = rating;
            this.headline = headline;
            this.description = description;
            this.ctaText = ctaText;
            this.iconRes = iconRes;
            this.targetUrl = targetUrl;
        }
    }
}
