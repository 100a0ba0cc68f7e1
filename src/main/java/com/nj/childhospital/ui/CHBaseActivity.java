/*
 * Base activity that ties network requests to its own lifetime, fills a process-wide IMEI value
 * once, pins the font scale, and wires a shared navigation bar. setContentView must run before the
 * navigation helpers. Each helper looks up its view by id and does nothing if the layout lacks it.
 */
package com.nj.childhospital.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HLog;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.net.XMLRequest;

/**
 * Subclass name and instance hash used as the request key, so destroying one instance cancels
 * only its own requests.
 */
public class CHBaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName() + hashCode();

    public void addRequest(XMLRequest xmlRequest) {
        OkHttps.getInstance().addRequestForm(TAG, xmlRequest);

    }

    /**
     * Requests under the shared application tag outlive this activity, because onDestroy cancels
     * only TAG.
     */
    public void addRequestApp(XMLRequest xmlRequest) {
        OkHttps.getInstance().addRequestForm("application", xmlRequest);
    }

    @Override
    protected void onDestroy() {
        OkHttps.getInstance().cancle(TAG);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IMEI is kept in a static field, so only an activity created while it is still empty
        // looks it up; later ones reuse the stored value.
        if (TextUtils.isEmpty(HConstant.IMEI)) {
            HConstant.IMEI = HUtils.getIMEI(getBaseContext());
        }
        keepFontSize();
    }

    /**
     * Applying a fresh default Configuration sets the font scale back to its default, so text size
     * ignores the user's system font setting; the other configuration fields are reset to defaults
     * as well.
     */
    private void keepFontSize() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    public void setContentView(int layoutResID) {
        // Super must run first so the navigation views exist when they are looked up. The left
        // button then acts as back, and bindView lets subclasses find their views right after
        // inflation.
        super.setContentView(layoutResID);
        setLeftView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bindView();
    }

    public void bindView() {

    }

    public void setTitles(int resid) {
        setTitles(getString(resid));
    }

    public void setTitles(String resid) {
        TextView title = (TextView) findViewById(R.id.navi_title);
        if (title != null) {
            title.setText(resid);
        }
    }

    public TextView getLeftView() {
       return (TextView) findViewById(R.id.navi_left);
    }
    public void setLeftView(View.OnClickListener listener) {
        TextView left = (TextView) findViewById(R.id.navi_left);
        if (left != null) {
            left.setOnClickListener(listener);
        }
    }

    public void setRightView(int drawableId, View.OnClickListener listener) {
        TextView right = (TextView) findViewById(R.id.navi_right);
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
            right.setOnClickListener(listener);
        }
    }

    public void setRightView(String label, View.OnClickListener listener) {
        TextView right = (TextView) findViewById(R.id.navi_right);
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setText(label);
            right.setOnClickListener(listener);
        }
    }

    public void setRightHome() {
        setRightView(R.drawable.ch_navi_home_n, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), CHMainActivity.class);
                // CLEAR_TOP clears the activities above an existing CHMainActivity in the task, so
                // home returns to it instead of stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }


    /**
     * Unchecked cast to whatever type the caller assigns the result to. A wrong type fails with
     * ClassCastException at that assignment, not inside this method.
     */
    protected <E extends View> E findView(int id) {
        return (E) findViewById(id);
    }

    public boolean iSLib() {
        return HLog.ISLIBRARY;
    }

}
