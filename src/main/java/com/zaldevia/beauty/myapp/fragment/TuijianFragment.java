/*
 * Builds a recommended-wallpaper tab: a three-column grid of thumbnails with a header that holds a
 * promo banner, a two-column image group, a dated three-column image group and a link row. Nothing
 * loads until the fragment first becomes visible, when initData resets paging and starts two
 * parallel requests: getLunbo fills the banner and getAllinfo fills the header groups and the
 * first page of the grid. Later pages come from the adapter's load-more callback, which calls
 * getAllinfo again and relies on the shared page counter. A banner click can download an APK,
 * showing progressDialog, and then open the system installer.
 */
package com.zaldevia.beauty.myapp.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.http.HttpUtil;
import com.zaldevia.beauty.lalala.http.HttpUtils;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.lalala.utils.GlideImageLoader;
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.activity.HeadimgDetailActivity;
import com.zaldevia.beauty.myapp.activity.JinxuanActivity;
import com.zaldevia.beauty.myapp.adapter.GirlImgAdapter;
import com.zaldevia.beauty.myapp.adapter.HeadImgAdapter;
import com.zaldevia.beauty.myapp.adapter.TuijianAdapter;
import com.zaldevia.beauty.myapp.bean.BannerBean;
import com.zaldevia.beauty.myapp.bean.GirlimgBean;
import com.zaldevia.beauty.myapp.bean.HeadimgBean2;
import com.zaldevia.beauty.myapp.bean.TuijianBean;
import com.zaldevia.beauty.myapp.util.DateUtils;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuijianFragment extends ViewPagerLazyFragment implements View.OnClickListener {

    /**
     * Main grid; its adapter also owns the header view and the empty view.
     */
    RecyclerView rcl_tuijian;
    /**
     * Captured in onCreateView and used by every network callback for context and UI-thread
     * posting, so it must be set before any request starts.
     */
    Activity activity;
    TuijianAdapter tuijianAdapter;

    /**
     * Next page to request, starting at 1. Only the success callback increments it, and the retry
     * handler and initData reset it to 1.
     */
    int page=1;


    /**
     * Inflated once in initAdapter and reused, so it can be re-added after a failed first load has
     * removed every header.
     */
    View headview;


    RecyclerView rcl_tuijian_head;
    RelativeLayout rl_kl;
    RecyclerView rcl_yuijian_date;
    private TextView tv_tuijian_hao;
    private TextView tv_tuijian_yue;
    private TextView tv_tuijian_data_name;
    List<HeadimgBean2.ItemsBean> headimglist=new ArrayList<>();
    HeadImgAdapter headImgAdapter;
    List<GirlimgBean.ItemsBean> girlimglist=new ArrayList<>();
    GirlImgAdapter girlImgAdapter;

    /**
     * Holds only the most recently fetched page, because each success replaces it with a fresh
     * list before handing it to the adapter.
     */
    List<TuijianBean> vertical=new ArrayList<>();

    View emptyview;

    Banner banner_headtuijian;
    /**
     * Banner entries from the last successful banner response; the banner click handler reads them
     * later by position.
     */
    List<BannerBean.ResultsBean> results;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is captured before initView runs, because initAdapter uses it for layout
        // managers and the progress dialog.
        View inflate = inflater.inflate(R.layout.tuijian_fragment, container, false);
        activity=getActivity();
        initView(inflate);
        return inflate;
    }


    @Override
    public void onFirstUserVisible() {
        // Data loads on first visibility rather than in onCreateView, so tabs that are never
        // opened make no requests.
        super.onFirstUserVisible();

        initData();

    }

    private void initView(View inflate) {
        rcl_tuijian = (RecyclerView)inflate.findViewById(R.id.rcl_tuijian);
        // Created with no parent and kept, so it is ready to install when the first page fails to
        // load.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    private void initAdapter() {
        tuijianAdapter = new TuijianAdapter(R.layout.item_tuijian, vertical);
        // The grid has three columns; the header spans the full row.
        rcl_tuijian.setLayoutManager(new GridLayoutManager(activity,3));
        rcl_tuijian.setAdapter(tuijianAdapter);

        headview= getLayoutInflater().inflate(R.layout.head_tuijian, null, false);
        rcl_tuijian_head = (RecyclerView) headview.findViewById(R.id.rcl_tuijian_head);
        rl_kl = (RelativeLayout) headview.findViewById(R.id.rl_kl);
        rcl_yuijian_date = (RecyclerView) headview.findViewById(R.id.rcl_yuijian_date);
        tv_tuijian_hao = (TextView)headview.findViewById(R.id.tv_tuijian_hao);
        tv_tuijian_yue = (TextView)headview.findViewById(R.id.tv_tuijian_yue);
        tv_tuijian_data_name = (TextView)headview.findViewById(R.id.tv_tuijian_data_name);
        banner_headtuijian=(Banner)headview.findViewById(R.id.banner_headtuijian);
        rl_kl.setOnClickListener(this);

        // Header views are inserted before the data rows.
        tuijianAdapter.addHeaderView(headview);



        tuijianAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request fetches the page held in the page field.
                getAllinfo();
            }
        });
        tuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, and the item's thumbnail URL is
                // handed to Startutil.
                Startutil.startbigAc(activity,tuijianAdapter.getData().get(position).getThumb());
            }
        });
        // The dialog must exist before any banner click, because the click handler calls show() on
        // it without a null check.
        createProgress();

    }


    private void initData() {
        // Resetting to 1 makes getAllinfo build the first-page URL and replace the grid data
        // instead of appending to it.
        page=1;
        getLunbo();
        getAllinfo();
    }

    private void getLunbo() {
        Map<String, String> headermap = new HashMap<String, String>();
        headermap.put("X-Bmob-Application-Id", "YOUR_BMOB_APPLICATION_ID");
        headermap.put("X-Bmob-REST-API-Key", "YOUR_BMOB_REST_API_KEY");
        headermap.put("Content-Type", "application/json");
        Headers headers = HttpUtils.SetHeaders(headermap);
        Map<String, String> params = new HashMap<>();
        // The "where" filter is a JSON object that matches bundleID to this app's package name, so
        // only this app's banner rows are returned.
        String format = String.format("{\"%s\":\"%s\"}","bundleID",activity.getPackageName());
        params.put("where",format);
       String url="https://api.bmob.cn/1/classes/GoldBanner";
        String newurl = HttpUtils.urlJoint(url, params);
        System.out.println("rtyuio---------url---------"+newurl);

        // FORCE_NETWORK skips the HTTP cache, so a change to the banner's open flag shows up on
        // the next load.
        final Request request = new Request.Builder().url(newurl).headers(headers).cacheControl(CacheControl.FORCE_NETWORK).build();
        Call call = HttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls enqueue callbacks on a background thread, so view changes are
                // posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        banner_headtuijian.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                boolean successful = response.isSuccessful();
                if (successful){
                    String  str = response.body().string();
                    BannerBean bannerBean = GsonUtil.GsonToBean(str, BannerBean.class);
                    // Stored in the field before posting, because the UI runnable and startLunbo
                    // read it from there.
                    results = bannerBean.getResults();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (results != null && results.size() > 0) {
                                // Only the first entry's open flag controls the whole banner; if
                                // it is off, every entry is hidden.
                                if (results.get(0).isIsOpen()) {
                                    startLunbo();
                                } else {
                                    banner_headtuijian.setVisibility(View.GONE);
                                }

                            } else {
                                banner_headtuijian.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // Failed responses are closed without changing the banner's visibility.
                    response.close();
                }
            }
        });
    }

    private void startLunbo() {
        banner_headtuijian.setVisibility(View.VISIBLE);
        banner_headtuijian.setImageLoader(new GlideImageLoader());
        List<String> images=new ArrayList<>();
        // Image order follows the result order, so a banner position maps straight to an index
        // into results.
        for(int i=0;i<results.size();i++){
           images.add(results.get(i).getImgurl());
        }
        banner_headtuijian.setImages(images);
        banner_headtuijian.setBannerAnimation(Transformer.Default);
        banner_headtuijian.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(results!=null&&results.size()>0){
                    // The URL is skipped when it is null, empty or the literal text "null", so the
                    // download starts only for a usable address.
                    if (results.get(position).getUrl() != null&& !results.get(position).getUrl().equals("")&& !"null".equals(results.get(position).getUrl())) {
                        progressDialog.show();
                        doUpdata(results.get(position).getUrl());
                    }
                }
            }
        });
        banner_headtuijian.start();
    }

    /**
     * The download saves to fileName inside this folder under external storage, and the install
     * intent rebuilds the same path.
     */
    String filedir="summer";
    String fileName="sdsd.apk";
    ProgressDialog progressDialog;

    private void doUpdata(String url) {
        HttpUtils.downFileprogress(url, filedir, fileName, new ReqCallback() {
            @Override
            public void onReqSuccess(Object result) {
                // The callback result is read as an int percentage, which matches the dialog's
                // maximum of 100.
                int progress= (int) result;
                progressDialog.setProgress(progress);

                // Completion is treated as progress reaching 100. The dialog is then closed before
                // the installer opens.
                if(progress>=100){
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //判断是否是AndroidN以及更高的版本
                    String s = Environment.getExternalStorageDirectory()+"/"+filedir+"/"+fileName;
                    System.out.println("[[[[[[[[[[[[[["+s);

                    File file = new File(Environment.getExternalStorageDirectory()+"/"+filedir, fileName);
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName()+".fileprovider", file);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }else {
                        intent.setDataAndType(Uri.parse("file://"+s),"application/vnd.android.package-archive");
                    }


                    startActivity(intent);
                }
            }

            @Override
            public void onReqFail(String errormsg) {
                System.out.println(errormsg);
                // On failure the user sees a short toast and the dialog is closed, so the screen
                // does not stay blocked.
                Toast.makeText(activity, "下载异常", Toast.LENGTH_SHORT).show();
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
            }
        });

    }

    private void getAllinfo() {
        String url;
        // The first page sends first=1 and no skip. A later page skips earlier items at 30 per
        // page: page 3 gives skip = (3-1)*30 = 60.
        if(page==1){
            url="http://service.picasso.adesk.com/v3/homepage/vertical?limit=30&adult=false&did=864414038698492&first=1&order=hot";
        }else{
            int i=page-1;
            int skip=i*30;
            url="http://service.picasso.adesk.com/v3/homepage/vertical?limit=30&skip="+skip+"&adult=false&did=864414038698492&first=0&order=hot";
        }

        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result.toString());
                JSONObject res1 = jsonObject.getJSONObject("res");
                JSONArray homepage = res1.getJSONArray("homepage");
                JSONArray vertical1 = res1.getJSONArray("vertical");


                // Each call builds a new list holding only this response's thumbnails, taken from
                // res.vertical.
                arrayList=new ArrayList<>();
                for(int i=0;i<vertical1.length();i++){
                    JSONObject jsonObject1 = vertical1.getJSONObject(i);
                    TuijianBean tuijianBean=new TuijianBean();
                    tuijianBean.setThumb(jsonObject1.getString("thumb"));
                    arrayList.add(tuijianBean);
                }

                vertical=arrayList;

                if(page==1){
                    // The header needs homepage entries at indexes 1 and 2. With fewer than three
                    // entries the header is not rebuilt and the grid still loads.
                    if(homepage.length()>=3){
                        // A failed first load earlier removed every header, so it is added back
                        // here when none is attached.
                        if(tuijianAdapter.getHeaderLayoutCount()<1){
                            tuijianAdapter.addHeaderView(headview);
                        }

                        JSONObject jsonObject1 = new JSONObject(homepage.get(1).toString());
                        HeadimgBean2 headimgBean = GsonUtil.GsonToBean(homepage.get(1).toString(), HeadimgBean2.class);

                        GirlimgBean girlimgBean = GsonUtil.GsonToBean(homepage.get(2).toString(), GirlimgBean.class);
                        long stime = girlimgBean.getStime();

                        // The stime of the dated group is turned into a date string, then split
                        // into month (index 0, shown after a slash) and day (index 1).
                        String timess = DateUtils.times(stime);
                        String[] getmonthandday = DateUtils.getmonthandday(timess);
                        tv_tuijian_yue.setText("/"+getmonthandday[0]);
                        tv_tuijian_hao.setText(getmonthandday[1]);
                        tv_tuijian_data_name.setText(girlimgBean.getTitle());

                        headimglist=headimgBean.getItems();
                        girlimglist=girlimgBean.getItems();

                        addHeadimg(headimglist);
                        addGirlimg(girlimglist);

                    }
                    // The first page replaces all grid data and turns load-more back on.
                    tuijianAdapter.setNewData(vertical);
                    tuijianAdapter.setEnableLoadMore(true);
                }else{
                    tuijianAdapter.addData(vertical);
                }

                // A short page (fewer than the 30 requested) marks the end of the data. A full
                // page lets the adapter ask for the next one.
                if(vertical.size()<30){
                    tuijianAdapter.loadMoreEnd();
                }else {
                    tuijianAdapter.loadMoreComplete();
                }
                // The counter moves on only after a success, so a failed page is requested again
                // with the same skip.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // If the first page fails, the header is removed and the empty view is shown.
                // Tapping the empty view resets to page 1 and retries.
                if(page==1){
                    tuijianAdapter.setEnableLoadMore(true);
                    tuijianAdapter.removeAllHeaderView();
                    tuijianAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page=1;
                            getAllinfo();
                        }
                    });
                }else {
                    if(tuijianAdapter!=null){
                        // If a later page fails, the adapter shows its load-more failure state.
                        tuijianAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Scratch list reused by getAllinfo; each success replaces it with a new instance.
     */
    ArrayList<TuijianBean> arrayList=new ArrayList<TuijianBean>();

    private void addHeadimg(List<HeadimgBean2.ItemsBean> headimglist) {
        // The first call creates the adapter on the given list and wires the two-column grid.
        // Later calls only notify the existing adapter.
        if(headImgAdapter==null){
            headImgAdapter = new HeadImgAdapter(R.layout.item_head_img, headimglist);
            rcl_tuijian_head.setLayoutManager(new GridLayoutManager(activity,2));
            rcl_tuijian_head.setAdapter(headImgAdapter);
            headImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int type = headImgAdapter.getData().get(position).getType();
                    // Only items of type 7 open the detail screen, which receives the item's
                    // target as a string extra; other types ignore the click.
                    if(type==7){
                        Intent intent = new Intent(activity, HeadimgDetailActivity.class);
                        intent.putExtra("target",headImgAdapter.getData().get(position).getTarget()+"");
                        startActivity(intent);
                    }
                }
            });

        }else {
            headImgAdapter.notifyDataSetChanged();
        }
    }

    private void addGirlimg(List<GirlimgBean.ItemsBean> girlimglist) {
        // Same create-once pattern as addHeadimg, with three columns. A click opens the item's
        // thumbnail through Startutil.
        if(girlImgAdapter==null){
             girlImgAdapter = new GirlImgAdapter(R.layout.item_girl_img,girlimglist);
             rcl_yuijian_date.setLayoutManager(new GridLayoutManager(activity,3));
             rcl_yuijian_date.setAdapter(girlImgAdapter);
            girlImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Startutil.startbigAc(activity,girlImgAdapter.getData().get(position).getThumb());
                }
            });
        }else {
            girlImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the link row in the header is registered with this listener, and it opens
        // JinxuanActivity.
        switch (v.getId()) {
            case R.id.rl_kl:
                startActivity(new Intent(activity,JinxuanActivity.class));
                break;
            default:
                break;
        }
    }

    private void createProgress() {
        progressDialog=new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back presses and outside touches cannot dismiss the dialog, so it stays up until the
        // download finishes or fails.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("下载");
        // The maximum is 100 so the percentage from doUpdata can be passed straight to
        // setProgress.
        progressDialog.setMax(100);
    }



}
