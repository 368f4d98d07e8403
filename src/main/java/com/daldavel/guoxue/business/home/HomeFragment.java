/*
 * Drives the home dashboard: an auto-scrolling ad banner, a latest-activity card, a headline card
 * and six menu shortcuts that hand off to the navigator. When the activity is created, the
 * fragment sizes the banner, binds any home data cached on disk, then requests fresh data. A
 * successful response rebinds the screen and overwrites the cache. The banner pages map onto a
 * shared list of ad views by modulo. A Handler advances the page every CAROUSEL_INTERVAL ms and is
 * fed the selected position back from the page listener. A connectivity receiver reloads on
 * reconnect, and onDestroy stops the carousel and unregisters the receiver.
 */
package com.daldavel.guoxue.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavel.guoxue.R;
import com.daldavel.guoxue.api.callback.APICallback2;
import com.daldavel.guoxue.api.dto.ActDto;
import com.daldavel.guoxue.api.dto.AdDto;
import com.daldavel.guoxue.api.dto.HomeDto;
import com.daldavel.guoxue.util.DataMatcher;
import com.daldavel.guoxue.util.Logger;
import com.daldavel.guoxue.util.NetworkUtil;
import com.daldavel.guoxue.util.base.BaseFragment;
import com.daldavel.guoxue.util.cache.DiskLruCacheUtil;
import com.daldavel.guoxue.widget.Indicator;
import com.daldavel.guoxue.widget.MImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * These view fields are package-private because the view injector assigns them directly and
     * nulls them in reset.
     */
    ViewPager banner;
    Indicator indicator;
    // Container, so that the whole activity area is clickable
    View lastActContainer;
    TextView lastActMore;
    ImageView lastActPic;
    TextView lastActTitle;
    TextView lastActSummary;
    TextView lastActSignUp;

    // Container, so that the whole headline area is clickable
    View todayHeadlineContainer;
    TextView todayHeadlineMore;
    ImageView todayHeadlinePic;
    TextView todayHeadlineTitle;
    TextView todayHeadlineSummary;
    private BPagerAdapter pagerAdapter;
    /**
     * Shared by bindAds, which replaces it on every bind, and by BPagerAdapter, which reads it for
     * the count and for each page.
     */
    private ArrayList<ImageView> adViews;
    private NetwordReceiver networkReceiver;
    /**
     * Lets the starting page be set only on the first bind that has more than one ad, so a later
     * reload does not jump the banner back.
     */
    private boolean carouselStarted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.v_home_page;
    }

    /**
     * The menu handlers are invoked by the click listeners the view injector attaches to the menu
     * views.
     */
    void showServants() {
        navigator.toServants();
    }

    void showEntrepreneur() {
        navigator.toEntrepreneur();
    }

    void showCampus() {
        navigator.toCampus();
    }

    void showScience() {
        navigator.toScience();
    }

    void showCitizen() {
        navigator.toCitizen();
    }

    void showConsultation() {
        navigator.toConsultation();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregisterNetworkReceiver in onDestroy, so the receiver lives for the whole
        // fragment lifetime.
        registerNetworkReceiver();

        // Banner ratio 640x230
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();

        int width = getResources().getDisplayMetrics().widthPixels; // real screen pixels
        layoutParams.width = width;
        // The multiplication comes before the integer division to keep precision. For example,
        // width 1080 gives 1080 * 230 / 640 = 388.
        layoutParams.height = layoutParams.width * 230 / 640;


        pagerAdapter = new BPagerAdapter();
        banner.setAdapter(pagerAdapter);
        // The listener always returns false, so the label's own click handling (openLastActMore)
        // still runs.
        lastActMore.setOnTouchListener(touchListener);

        // Cached data is shown first so the screen is filled while the request runs. loadHome is
        // called whether or not a cache entry exists.
        HomeDto homeDto = readCachedHome();
        if (homeDto != null) {
            bindHome(homeDto);
        }
        loadHome();
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetwordReceiver();
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, networkFilter);
    }

    private void unregisterNetworkReceiver() {
        getActivity().unregisterReceiver(networkReceiver);
    }

    private void loadHome() {
        getAPIs().getHome(new APICallback2<HomeDto>(getActivity()) {
            @Override
            public void processErrorCode(int errorCode) {
                super.processErrorCode(errorCode);
                HomeFragment.this.onLoadFailed();
            }

            @Override
            protected Class<HomeDto> getEntityClass() {
                return HomeDto.class;
            }

            @Override
            public void onSuccess(String session, List<HomeDto> results) {
                // Only the first element of the results is used.
                HomeDto homeDto = results.get(0);
                bindHome(homeDto);
                // Caching happens after a successful bind. The key must stay identical to the one
                // in readCachedHome or cached reads will miss.
                cacheHome(homeDto);
            }
        });
    }

    /**
     * The dashboard keeps what it shows (the cached copy, if any) until a reconnect reloads it.
     */
    private void onLoadFailed() {
        Logger.logError("首页加载失败");
    }

    private void cacheHome(HomeDto homeDto) {
        DiskLruCacheUtil.put(getActivity(), "http://www.26guoxue.com/app/activity/index", homeDto);
    }

    private HomeDto readCachedHome() {
        return DiskLruCacheUtil.get(getActivity(), "http://www.26guoxue.com/app/activity/index", HomeDto.class);
    }

    /**
     * Each card is bound in its own try block, so an empty activity list does not stop the
     * headline card from being bound, and vice versa.
     */
    private void bindHome(HomeDto homeDto) {
        bindAds(homeDto.getAds());

        try {
            bindLastAct(homeDto.getLastActs().get(0));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        try {
            bindHeadline(homeDto.getLastHeadline().get(0));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void bindAds(List<AdDto> adDtos) {
        // The indicator gets the real ad count, even when the views are doubled below.
        // onPageSelected relies on this when it takes position modulo this count.
        indicator.setItemCount(adDtos.size());
        adViews = new ArrayList<>();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = width * 230 / 640;// image ratio 640x230
        for (AdDto adDto : adDtos) {
            MImageView view = new MImageView(getActivity());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setClickable(true);
            view.setOnClickListener(adClickListener);
            Glide.with(this).load(adDto.getImg()).into(view);
            view.setCtag(adDto);
            adViews.add(view);
        }
        // With two ads, add them once more so the pager can scroll endlessly
        if (adDtos.size() == 2) {
            for (AdDto adDto : adDtos) {
                MImageView view = new MImageView(getActivity());
                ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                params.width = width;
                params.height = height;
                view.setLayoutParams(params);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setClickable(true);
                view.setOnClickListener(adClickListener);
                Glide.with(this).load(adDto.getImg()).into(view);
                view.setCtag(adDto);
                adViews.add(view);
            }
        }
        pagerAdapter.notifyDataSetChanged();
        banner.setOnPageChangeListener(this);
        // A single ad can't be swiped, so there is no auto-scroll for it
        if (adViews.size() > 1) {
            if (!carouselStarted) {
                carouselStarted = true;
                // Start at a multiple of the item count, so the first ad is shown first
                int count = 50;
                // A multiple of the view count maps to index 0. With 3 views, 50 - 50 % 3 = 48,
                // and 48 % 3 = 0. Starting near 50 also leaves room to swipe backwards.
                int startPage = count - count % adViews.size();
                banner.setCurrentItem(startPage);
            }
            // Any earlier pending advance is dropped when the handler processes a message, because
            // handleMessage first removes pending MSG_CAROUSEL.
            carouselHandler.sendEmptyMessageDelayed(MSG_CAROUSEL, CAROUSEL_INTERVAL);
        }
    }

    private void bindLastAct(ActDto actDto) {
        if (!DataMatcher.isEmpty(actDto.getImg())) {
            Glide.with(this)
                    .load(actDto.getImg())
                    .placeholder(R.mipmap.bg_pic_default_180)
                    .error(R.mipmap.bg_pic_default_180)
                    .into(lastActPic);
        }
        lastActTitle.setText(actDto.getTitle());
        lastActSummary.setText(actDto.getSummary());
        // The tag carries the bound activity for openLastAct. It stays null until a bind succeeds,
        // so a click before then does nothing.
        lastActContainer.setTag(actDto);
    }

    void openLastAct() {
        ActDto tag = (ActDto) lastActContainer.getTag();
        // The id string is parsed with Integer.valueOf before navigation.
        if (tag != null) navigator.toActDetail(Integer.valueOf(tag.getId()));
    }

    void openLastActMore() {
        navigator.toActs();
    }

    private void bindHeadline(ActDto actDto) {
        if (!DataMatcher.isEmpty(actDto.getImg())) {
            Glide.with(this)
                    .load(actDto.getImg())
                    .placeholder(R.mipmap.bg_pic_default_180)
                    .error(R.mipmap.bg_pic_default_180)
                    .into(todayHeadlinePic);
        }
        todayHeadlineTitle.setText(actDto.getTitle());
        todayHeadlineSummary.setText(actDto.getSummary());
        // openHeadline reads this tag and passes its id, summary and image.
        todayHeadlineContainer.setTag(actDto);
    }

    void openHeadline() {
        ActDto tag = (ActDto) todayHeadlineContainer.getTag();
        if (tag != null)
        navigator.toConsultationDetail(tag.getId(), tag.getSummary(), tag.getImg());
    }

    void openHeadlineMore() {
        navigator.toConsultation();
    }

    /*-----------------------------------PagerAdapter-----------------------------------------*/
    private class BPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Integer.MAX_VALUE lets the banner scroll endlessly
            return adViews == null || adViews.size() == 0 ? 0 : adViews.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are left attached. instantiateItem detaches a reused view from its previous parent
         * before adding it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For example, position 49 with 3 views gives index 1.
            int index = position % adViews.size();
            ImageView view = adViews.get(index);
            ViewParent parent = view.getParent();
            if (parent != null) { // the reused view may still be attached to its old parent
                ViewGroup old = (ViewGroup) parent;
                old.removeView(view);
            }

            container.addView(view);
            return view;
        }
    }

    /*-----------------------------------Ad clicks-----------------------------------------*/
    private View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Category "1" opens an activity detail with the parsed detail id. Category "0" opens
            // a consultation detail with empty summary and image. Any other category, or a missing
            // tag, does nothing.
            AdDto adDto = (AdDto) ((MImageView) v).getCtag();
            if (adDto != null && "1".equals(adDto.getCategory())) {
                navigator.toActDetail(Integer.valueOf(adDto.getDetailId()));
            } else if (adDto != null && "0".equals(adDto.getCategory())) {
                navigator.toConsultationDetail(adDto.getDetailId(), "", "");

            }
        }
    };

    /* Carousel control */
    private final static int CAROUSEL_INTERVAL = 3000;
    private final static int MSG_CAROUSEL = 1;
    private final static int MSG_CAROUSEL_TOUCH = 2;
    private final static int MSG_CAROUSEL_IDLE = 3;
    private final static int MSG_CAROUSEL_SET = 4;
    private boolean destroyed = false;

    private Handler carouselHandler = new Handler() {
        // Tracks the pager position. MSG_CAROUSEL_SET overwrites it with the selected page, so
        // auto-advance continues from wherever a swipe left the banner.
        private int page = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once destroyed, no further message is posted, which ends the carousel loop.
            if (destroyed) return;
            // Every message, including SET and TOUCH, cancels the pending advance. When an advance
            // changes the page, its SET message cancels the delay queued just below, and the next
            // advance is queued by the IDLE scroll state instead.
            if (hasMessages(MSG_CAROUSEL)) removeMessages(MSG_CAROUSEL);
            switch (msg.what) {
                case MSG_CAROUSEL:
                    page++;
                    banner.setCurrentItem(page);
                    sendEmptyMessageDelayed(MSG_CAROUSEL, CAROUSEL_INTERVAL);
                    break;
                case MSG_CAROUSEL_IDLE:
                    sendEmptyMessageDelayed(MSG_CAROUSEL, CAROUSEL_INTERVAL);
                    break;
                case MSG_CAROUSEL_TOUCH:
                    break;
                case MSG_CAROUSEL_SET:
                    // arg1 carries the position passed in by onPageSelected.
                    page = msg.arg1;
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        unregisterNetworkReceiver();
    }

    class NetwordReceiver extends BroadcastReceiver {
        private boolean initialized = false;// the first broadcast arrives on registration and is skipped

        @Override
        public void onReceive(Context context, Intent intent) {
            if (initialized) {
                // Only a change that leaves the device connected triggers a reload. Disconnect
                // broadcasts are ignored.
                if (NetworkUtil.isConnected(getActivity())) {
                    showToast("\u7f51\u7edc\u5df2\u8fde\u63a5\uff0c\u5237\u65b0\u9875\u9762\u4e2d...");
                    loadHome();
                }
            } else {
                initialized = true;
            }
        }
    }

    /*-----------------------------------Page events drive the carousel-----------------------------------------*/
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // The next automatic advance is timed from the moment a scroll settles.
                carouselHandler.sendEmptyMessageDelayed(MSG_CAROUSEL, CAROUSEL_INTERVAL);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Starting a drag sends TOUCH, whose only effect is cancelling the pending advance
                // in handleMessage.
                carouselHandler.sendEmptyMessage(MSG_CAROUSEL_TOUCH);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        carouselHandler.sendMessage(Message.obtain(carouselHandler, MSG_CAROUSEL_SET, position, 0));
        // For example, position 48 with an item count of 2 highlights dot 0.
        indicator.setItemHighlight(position % indicator.getItemCount());
    }

    /*-----------------------------------Touch on the last act "more" label-----------------------------------------*/
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:

                    break;
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL:

                    break;
                default:
                    break;
            }
            // Returning false for every action leaves the event to the view's normal handling.
            return false;
        }

    };

}
