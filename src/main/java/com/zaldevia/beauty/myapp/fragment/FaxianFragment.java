/*
 * Runs a discovery screen with a search field, a search icon, a refresh label and a MyFluText
 * keyword cloud. When the view is created, it requests keywords with a custom User-Agent header,
 * parses the reply with Gson into SousuoBean and shows the items of the first keyword group in the
 * cloud. The refresh label sends the same request again. Tapping a keyword copies it into the
 * search field. The search icon opens SousuoDeActivity with the trimmed text, or shows a toast
 * when the text is empty.
 */
package com.zaldevia.beauty.myapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.http.HttpUtil;
import com.zaldevia.beauty.lalala.http.HttpUtils;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.activity.MainActivity;
import com.zaldevia.beauty.myapp.activity.SousuoDeActivity;
import com.zaldevia.beauty.myapp.bean.SousuoBean;
import com.zaldevia.beauty.myapp.customview.MyFluText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONException;

public class FaxianFragment extends Fragment implements View.OnClickListener {


    MainActivity activity;
    EditText et_faxian;

    MyFluText myfletext;
    TextView tv_faxian_refresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.faxian_fragment, container, false);
        // The cast requires the hosting activity to be MainActivity. The result is used as the
        // context for the HTTP call, the toast and the intent.
        activity=(MainActivity) getActivity();
        initView(inflate);
        // initData runs after initView because its success callback writes into myfletext, which
        // initView looks up.
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        et_faxian = (EditText) inflate.findViewById(R.id.et_faxian);
        ImageView iv_sousuo = (ImageView) inflate.findViewById(R.id.iv_sousuo);
        myfletext = (MyFluText) inflate.findViewById(R.id.myfletext);
        tv_faxian_refresh =  inflate.findViewById(R.id.tv_faxian_refresh);
        iv_sousuo.setOnClickListener(this);
        tv_faxian_refresh.setOnClickListener(this);

        myfletext.setOnMyFluListener(new MyFluText.OnMyFluListener() {
            @Override
            public void clickMyflu(String keyword) {
                        // A tap only fills the search field. The search itself starts only when
                        // the search icon is clicked.
                        et_faxian.setText(keyword);
            }
        });
    }


    private void initData() {
        Map<String, String> headermap = new HashMap<>();
        headermap.put("User-Agent","picasso,210,wandoujia");
        // HttpUtils.SetHeaders turns the map into the OkHttp Headers object that doGetheader sends
        // with the request.
        Headers headers= HttpUtils.SetHeaders(headermap);
        String url ="http://service.picasso.adesk.com/v1/push/keyword?versionCode=210&channel=wandoujia&first=1&adult=false";
        HttpUtil.doGetheader(activity, url, headers, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
               SousuoBean sousuoBean = GsonUtil.GsonToBean(result.toString(), SousuoBean.class);
                SousuoBean.ResBean res = sousuoBean.getRes();
                List<SousuoBean.ResBean.KeywordBean> keyword = res.getKeyword();
                // Only the first keyword group is shown. When the reply has no groups, the cloud
                // keeps whatever it showed before.
                if (keyword.size() > 0) {
                    SousuoBean.ResBean.KeywordBean keywordBean = keyword.get(0);
                    List<String> items = keywordBean.getItems();
                    myfletext.setList(items);
                }
            }

            @Override
            public void onReqFail(String errormsg) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sousuo://搜索按钮
                // Trimming makes a whitespace-only entry count as empty, which triggers the toast
                // instead of a search.
                String etstring = et_faxian.getText().toString().trim();
                if (etstring.equals("")||etstring==null) {
                    Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activity, SousuoDeActivity.class);
                // The query travels to SousuoDeActivity under the extra key "ss".
                intent.putExtra("ss", etstring);
                startActivity(intent);


                break;
            case R.id.tv_faxian_refresh://换一批
                // Refresh sends the identical request again, so any new batch of keywords depends
                // entirely on the server's reply.
                initData();
                break;
        }
    }
}
