/*
 * Shows a list of keywords as clickable red text labels stacked in a vertical layout and wrapped
 * into horizontal rows by an estimated width. setList stores the list and calls startRule.
 * startRule fills one horizontal row at a time and opens a new row when the next label's estimate
 * would push the row past the view's measured width in dp. Tapping a label calls clickMyflu on the
 * listener set through setOnMyFluListener, passing the label's text.
 */
package com.zaldevia.beauty.myapp.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevia.beauty.lalala.utils.AndroidUitls;

import java.util.ArrayList;
import java.util.List;

public class MyFluText extends LinearLayout {
    Context mcontext;
    /**
     * Holds the keywords currently shown; setList replaces it by reference.
     */
    List<String> keylist = new ArrayList<>();
    /**
     * The row that startRule is currently filling. It is reassigned each time a new row is
     * started.
     */
    LinearLayout linearLayout;


    public MyFluText(Context context) {
        this(context, null);
    }

    public MyFluText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFluText(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mcontext = context;

    }

    /**
     * An empty list replaces keylist but leaves the rows already on screen untouched; any other
     * list rebuilds the view.
     */
    public void setList(List<String> list) {
        this.keylist = list;
        if (list.size() > 0) {
            removeAllViews();
            startRule();

        }

    }


    private void startRule() {

        // Sum of the estimates for the labels already placed in the current row.
        int allwidth = 0;
        linearLayout = creteLL();
        addView(linearLayout);
        // Converts the last measured width from px to dp so it can be compared with the per-label
        // estimates below.
        int sswidth = AndroidUitls.px2dip(mcontext, getMeasuredWidth());


        for (int i = 0; i < keylist.size(); i++) {

            TextView textView = creteTv();

            textView.setText(keylist.get(i));

            // Each label is estimated at 20 per character plus 10. For example, a 4-character
            // keyword counts as 90. With sswidth 300, three such labels total 270, so a fourth one
            // (270 + 90 = 360) starts a new row.
            int indexwidth = keylist.get(i).length() * 20 + 10;
            if (allwidth + indexwidth > sswidth) {

                // Starting a row resets allwidth, so the label that overflowed is counted from
                // zero in its new row.
                linearLayout = creteLL();
                addView(linearLayout);
                allwidth = 0;

            }
            linearLayout.addView(textView);
            allwidth = allwidth + 10 + keylist.get(i).length() * 20;
        }

    }

    private TextView creteTv() {


        TextView textView = new TextView(mcontext);
        final LayoutParams textlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);

        textView.setTextColor(Color.RED);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        // The text size is 20 in the default sp unit.
        textView.setTextSize(20);

        // Adds a 5 dp margin on every side, converted to px for the layout params.
        int marg = AndroidUitls.dip2px(mcontext, 5);
        textlp.setMargins(marg, marg, marg, marg);
        textView.setLayoutParams(textlp);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the label when it is tapped, so the listener receives
                // exactly what that label displays.
                String s = textView.getText().toString();
                myFluListener.clickMyflu(s);
            }
        });
        return textView;
    }

    private LinearLayout creteLL() {
        LinearLayout linearLayout = new LinearLayout(mcontext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private OnMyFluListener myFluListener;

    public void setOnMyFluListener(OnMyFluListener listener) {
        myFluListener = listener;
    }

    public interface OnMyFluListener {
        void clickMyflu(String keyword);
    }
}
