/*
 * Feeds a ViewPager with one image page per edge of a notice result, which may be either of two
 * generated query types held as a plain Object. getCount, instantiateItem and the base URL lookup
 * each branch on the runtime type. Any other type yields zero pages and an error log. Each page
 * picks an image path for the current server language, prefixes the result's base URL and loads it
 * with Glide behind a spinner. Taps are forwarded, with the page position, to the optional click
 * listener.
 */
package io.lorrerel.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

public class LorreRelNoticeAdapter extends PagerAdapter {
    private Context context = null;
    /**
     * Typed as Object so it can hold either NoticeCountQuery.NoticeApp or
     * NoticeTypeQuery.NoticeApp. Every access checks instanceof first.
     */
    private Object noticeApp = null;
    /**
     * Read at click time, so it can be set or replaced after pages exist. While null, taps are
     * ignored.
     */
    private ImageClickListener listener = null;

    public LorreRelNoticeAdapter(Context context, Object noticeApp) {
        this.context = context;
        this.noticeApp = noticeApp;
    }

    /**
     * Page count equals the number of edges. An unrecognised noticeApp gives 0, so the pager shows
     * nothing.
     */
    @Override
    public int getCount() {
        int indicatorSize = 0;
        if (noticeApp instanceof NoticeCountQuery.NoticeApp) {
            indicatorSize = ((NoticeCountQuery.NoticeApp) noticeApp).edges().size();
        } else if (noticeApp instanceof NoticeTypeQuery.NoticeApp) {
            indicatorSize = ((NoticeTypeQuery.NoticeApp) noticeApp).edges().size();
        } else {
            indicatorSize = 0;
            LorreRelLog.e("[indicatorSize] noticeApp incompatible");
        }
        return indicatorSize;
    }

    // Interface
    interface ImageClickListener {
        void onClick(View v, int position);
    }

    void setOnImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the ImageView itself as the page key, which is what isViewFromObject and destroyItem
     * rely on.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        String imageUrl = "";

        // glide 적용 전 로딩 화면
        final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setColorSchemeColors(Color.WHITE);
        circularProgressDrawable.setStrokeWidth(10f);
        circularProgressDrawable.setCenterRadius(60f);
        circularProgressDrawable.start();

        // Follows the device default locale, e.g. language zh with country TW becomes zh-Hant, and
        // in becomes id.
        String serverLanguage = LorreRelLocale.getServerLanguage(
                LorreRel.getInstance().getApplicationContext());

        try {
            if (noticeApp instanceof NoticeCountQuery.NoticeApp) {
                // 1. lang으로 찾아보고
                for (final NoticeCountQuery.Image data : ((NoticeCountQuery.NoticeApp) noticeApp).edges().get(position).node().image()) {
                    // Null entries and entries without lang are skipped. The first language match
                    // wins even if a later entry is marked default.
                    if (data != null && data.lang() != null && data.lang().contains(serverLanguage)) {
                        imageUrl = data.value();
                        break;
                    }
                }

                // 2. 찾지 못한 경우, default 값으로 찾아보고
                if (TextUtils.isEmpty(imageUrl)) {
                    for (final NoticeCountQuery.Image data : ((NoticeCountQuery.NoticeApp) noticeApp).edges().get(position).node().image()) {
                        // default_() is a nullable Boolean, so it is null-checked before unboxing.
                        if (data != null && data.default_() != null && data.default_()) {
                            imageUrl = data.value();
                            break;
                        }
                    }
                }

                // 3. 그래도 못찾았다면..에러 찍고 zero-index 이미지로 교체
                if (TextUtils.isEmpty(imageUrl)) {
                    // If the image list is empty, imageUrl stays empty and the page loads the base
                    // URL alone.
                    LorreRelLog.w("Not found Image Url. Use zero index image.");
                    if (((NoticeCountQuery.NoticeApp) noticeApp).edges().get(position).node().image().size() > 0) {
                        imageUrl = ((NoticeCountQuery.NoticeApp) noticeApp).edges().get(position).node().image().get(0).value();
                    } else {
                        LorreRelLog.e("I can not find the image anywhere. Something wrong.");
                    }
                }
            } else if (noticeApp instanceof NoticeTypeQuery.NoticeApp) {
                // 1. lang으로 찾아보고
                for (final NoticeTypeQuery.Image data : ((NoticeTypeQuery.NoticeApp) noticeApp).edges().get(position).node().image()) {
                    if (data != null && data.lang() != null && data.lang().contains(serverLanguage)) {
                        imageUrl = data.value();
                        break;
                    }
                }

                // 2. 찾지 못한 경우, default 값으로 찾아보고
                if (TextUtils.isEmpty(imageUrl)) {
                    for (final NoticeTypeQuery.Image data : ((NoticeTypeQuery.NoticeApp) noticeApp).edges().get(position).node().image()) {
                        if (data != null && data.default_() != null && data.default_()) {
                            imageUrl = data.value();
                            break;
                        }
                    }
                }

                // 3. 그래도 못찾았다면..에러 찍고 zero-index 이미지로 교체
                if (TextUtils.isEmpty(imageUrl)) {
                    LorreRelLog.w("Not found Image Url. Use zero index image.");
                    if (((NoticeTypeQuery.NoticeApp) noticeApp).edges().get(position).node().image().size() > 0) {
                        imageUrl = ((NoticeTypeQuery.NoticeApp) noticeApp).edges().get(position).node().image().get(0).value();
                    } else {
                        LorreRelLog.e("I can not find the image anywhere. Something wrong.");
                    }
                }
            } else {
                LorreRelLog.e("[instantiateItem] noticeApp incompatible");
            }
        } catch (Exception exception) {
            // An out-of-range position or a null node or image list ends the lookup here. Whatever
            // imageUrl held by then is still used.
            LorreRelLog.e("Exception occurs while fetching images", exception);
        }

        String baseUrl = "";
        if (noticeApp instanceof NoticeCountQuery.NoticeApp) {
            baseUrl = ((NoticeCountQuery.NoticeApp) noticeApp).baseUrl();
        } else if (noticeApp instanceof NoticeTypeQuery.NoticeApp) {
            baseUrl = ((NoticeTypeQuery.NoticeApp) noticeApp).baseUrl();
        } else {
            LorreRelLog.e("[baseurl] noticeApp incompatible");
        }
        // Plain concatenation with no separator inserted, so the stored base URL and image path
        // must already join correctly.
        String url = baseUrl + imageUrl;

        Glide.with(context).load(url)
                .centerCrop()
                .placeholder(circularProgressDrawable)
                .into(imageView);

        // The adapter adds the page to the container itself; the pager does not add the returned
        // object.
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LorreRelNoticeAdapter.this.listener != null) {
                    // position is the page index captured when this page was built.
                    LorreRelNoticeAdapter.this.listener.onClick(v, position);
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view instantiateItem added, so off-screen pages do not pile up in
        // the container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because each page's key is its own view.
        return view == object;
    }
}
