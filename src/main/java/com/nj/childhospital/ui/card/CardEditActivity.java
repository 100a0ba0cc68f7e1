/*
 * Lets the user add a new cardholder or view and edit an existing one, depending on the "type"
 * extra, and lists the medical cards bound to that cardholder. onCreate reads the extras, and
 * bindView wires the fields, fills them from the passed cardholder and attaches the two ID-card
 * watchers. Typing a 15- or 18-character patient ID fills gender and birthday from it and shows
 * the guardian section for children under 14. Saving checks the fields, then sends an add or edit
 * request. A successful add builds patCard locally and sets mType to 1, so later saves edit that
 * same record. Card and cardholder changes are exchanged with other screens over EventBus.
 */
package com.nj.childhospital.ui.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.AddpatinfoBean;
import com.nj.childhospital.bean.AddpatinfoParam;
import com.nj.childhospital.bean.DelpatinfoBean;
import com.nj.childhospital.bean.DelpatinfoParam;
import com.nj.childhospital.bean.EditpatinfoBean;
import com.nj.childhospital.bean.EditpatinfoParam;
import com.nj.childhospital.bean.GetpatylcardBean;
import com.nj.childhospital.bean.GetpatylcardParam;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.common.SFZ.IdcardInfoExtractor;
import com.nj.childhospital.common.SFZ.IdcardValidator;
import com.nj.childhospital.model.JZCardChangeEvent;
import com.nj.childhospital.model.PatCardChangeEvent;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 修改持卡人
 */
public class CardEditActivity extends CHBaseActivity implements View.OnClickListener {

    /**
     * Set from the "type" extra. After a successful add it is set to 1, so the next save sends an
     * edit request instead of a second add.
     */
    int mType = 0;//0:添加持卡人，1：修改持卡人
    CellLeftRightEdit v_cell1;//姓名
    CellLeftRightView v_cell2;//性别
    CellLeftRightView v_cell3;//生日
    CellLeftRightEdit v_cell4;//家属姓名
    CellLeftRightEdit v_cell5;//手机号
    CellLeftRightEdit v_cell6;//地址
    CellLeftRightEdit v_cell7;//身份证号
    CellLeftRightEdit v_cell8;//家属身份证号

    LinearLayout framily_layout;// 家属身份证布局
    /**
     * Null in add mode until the add request succeeds. netJZCard, deleteCard and the add-card row
     * each check it before use.
     */
    PatCard patCard;

    ListView jzcardlist;
    JZCardAdapter jzCardAdapter;

    View v_addcard;

    Button btn_del_card;

    /**
     * Both watchers replace these two fields on every edit, so they hold the objects for whichever
     * ID field changed last.
     */
    IdcardValidator idcardValidator;
    IdcardInfoExtractor idcardInfoExtractor;

    /**
     * Looks up every cell. Gender, birthday and the add-card row send their clicks to onClick, and
     * the phone field gets a phone keypad.
     */
    private void initialUI() {
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell2.setOnClickListener(this);
        v_cell3 = findView(R.id.v_cell3);
        v_cell3.setOnClickListener(this);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);
        v_cell5.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        v_cell6 = findView(R.id.v_cell6);
        v_cell7 = findView(R.id.v_cell7);
        v_cell8 = findView(R.id.v_cell8);
        v_addcard = findView(R.id.v_addcard);
        v_addcard.setOnClickListener(this);
        framily_layout = findView(R.id.framily_infomation);

        // The name is capped at 20 characters. Both ID fields are capped at 18, the longer of the
        // two lengths the watchers accept.
        v_cell1.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        v_cell7.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        v_cell8.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    private void setV_cell7() {

        v_cell7.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                idcardValidator = new IdcardValidator();
                idcardInfoExtractor = new IdcardInfoExtractor(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() != 15 && s.length() != 18) {
                        framily_layout.setVisibility(View.GONE);
                        v_cell2.setValue("");
                        v_cell3.setValue("");
                        return;
                    }
                    // A value of the right length that fails both validators is handled like a
                    // wrong length: the derived values are cleared and the guardian section is
                    // hidden.
                    if (idcardValidator.is15Idcard(s.toString()) || idcardValidator.is18Idcard(s.toString())) {
                        // An empty gender from the extractor counts as a bad ID. The user gets a
                        // toast, and the values from the ID are cleared.
                        if (TextUtils.isEmpty(idcardInfoExtractor.getGender())) {
                            Toast.makeText(getBaseContext(), "患者身份证信息有误", Toast.LENGTH_SHORT).show();
                            framily_layout.setVisibility(View.GONE);
                            v_cell2.setValue("");
                            v_cell3.setValue("");
                        } else {
                            int age = idcardInfoExtractor.getAge(s.toString());
                            v_cell2.setValue(idcardInfoExtractor.getGender());
                            // The birthday is the extractor's year, month and day joined with
                            // hyphens. For example, the parts 2015, 06 and 01 become "2015-06-01"
                            // if the extractor returns them in that form.
                            v_cell3.setValue(idcardInfoExtractor.getYear() + "-" + idcardInfoExtractor.getMonth() + "-" + idcardInfoExtractor.getDay());
                            // The guardian section is shown only for ages 0 through 13. Age 14 or
                            // more hides it.
                            if (age < 14 && age >= 0) {
                                framily_layout.setVisibility(View.VISIBLE);
                            } else {
                                framily_layout.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        framily_layout.setVisibility(View.GONE);
                        v_cell2.setValue("");
                        v_cell3.setValue("");
                    }
                }

            }
        });
    }

    private void setV_cell8() {
        v_cell8.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                idcardValidator = new IdcardValidator();
                idcardInfoExtractor = new IdcardInfoExtractor(s.toString());
                // The age comes from the patient ID field, not from the guardian ID being typed.
                int age = idcardInfoExtractor.getAge(v_cell7.getValue());
                if (!TextUtils.isEmpty(s) && age < 14) {
                    // Partial input stays silent until it reaches 15 or 18 characters.
                    if (s.length() != 15 && s.length() != 18) {
                        return;
                    }
                    if ((idcardValidator.is15Idcard(s.toString()) || idcardValidator.is18Idcard(s.toString()))) {

                        if (TextUtils.isEmpty(idcardInfoExtractor.getGender())) {
                            Toast.makeText(getBaseContext(), "家属身份证信息有误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });
    }

    @Override
    public void bindView() {
        super.bindView();
        initialUI();
        // 如果有持卡人信息  隐藏输入法
        if (patCard != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            v_cell1.setValue(patCard.PAT_NAME);
            v_cell5.setValue(patCard.MOBILE_NO);
            v_cell6.setValue(patCard.ADDRESS);
            // The watchers must be attached before the stored IDs are set. Setting the IDs then
            // runs them, which fills gender and birthday and shows or hides the guardian section.
            setV_cell7();
            setV_cell8();

            v_cell7.setValue(patCard.SFZ_NO);
            v_cell4.setValue(patCard.GUARDIAN_NAME);
            v_cell8.setValue(patCard.GUARDIAN_SFZ_NO);
        }
        // 初始话jzcard listview
        jzcardlist = findView(R.id.jzcardlist);
        jzCardAdapter = new JZCardAdapter(this);
        jzcardlist.setAdapter(jzCardAdapter);

        // 详细信息的时候 监听jzcard的item跳转。
        jzcardlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items exist only after netJZCard has succeeded, and that needs a non-null
                // patCard, so patCard.PAT_NAME is available here.
                JZCard jzCard = jzCardAdapter.getItem(position);
                Intent intent = new Intent(CardEditActivity.this, JZCardInfoActivity.class);
                intent.putExtra("jzcard", jzCard); //卡信息
                intent.putExtra("name", patCard.PAT_NAME); //持卡人姓名
                startActivity(intent);
            }
        });
        btn_del_card = findView(R.id.btn_del_card);
        btn_del_card.setOnClickListener(this);

        // 如果是添加持卡人 直接给身份证  监测添加监听
        if (mType == 0) {
            setV_cell7();
            setV_cell8();
            btn_del_card.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        if (v.equals(v_addcard)) {
            if (patCard == null) {
                Toast.makeText(this, "请先保存持卡人信息", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, JZCardAddActivity.class);
                intent.putExtra("patCard", patCard);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.btn_del_card) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("警告");
            builder.setMessage("是否确认删除此持卡人？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteCard();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The colors are set after show(), because the dialog's buttons can be fetched only
            // once it has been shown.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        mType = getIntent().getIntExtra("type", 0);
        // The card is absent in add mode and so patCard stays null.
        patCard = getIntent().getParcelableExtra("card");

        setContentView(R.layout.ch_card_add);

        if (mType == 0) {
            setTitles("添加持卡人");
        } else {
            setTitles("持卡人信息");
            // 如果持卡信息有卡信息 刷新卡信息
            if ("1".equals(patCard.CARD_EXISTS)) {
                netJZCard();
            }
        }

        setRightView("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netsaveCard();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls onEvent on the thread that posted the event. This handler only
     * queues a new request through netJZCard.
     */
    public void onEvent(JZCardChangeEvent event) {
        netJZCard(); // 绑卡 解绑卡  刷新jzcard信息
    }

    /**
     * Checks run in this order: name, gender, birthday, phone present, phone format, patient ID.
     * The first one that fails shows its hint and nothing is sent. In this class only the ID
     * watcher fills gender and birthday, so a bad ID usually stops at the gender check. Guardian
     * name, address and guardian ID are optional.
     */
    private void netsaveCard() {

        if (TextUtils.isEmpty(v_cell1.getValue())) { //持卡人姓名
            Toast.makeText(this, R.string.ch_hint_name, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(v_cell2.getValue())) { //性别
            Toast.makeText(this, R.string.ch_hint_sex, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(v_cell3.getValue())) { //出生日期
            Toast.makeText(this, R.string.ch_hint_birthday, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(v_cell5.getValue())) { //手机号码
            Toast.makeText(this, R.string.ch_hint_phone, Toast.LENGTH_SHORT).show();
        } else if (!HUtils.checkPhone(v_cell5.getValue())) {//检测手机号码
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(v_cell7.getValue())) { //身份证号码
            Toast.makeText(this, R.string.ch_hint_idcard, Toast.LENGTH_SHORT).show();
        } else {
            if (mType == 0) {
                AddpatinfoParam param = AddpatinfoParam.build(getBaseContext(), v_cell1.getValue(), v_cell2.getValue(), v_cell3.getValue(), v_cell4.getValue(), v_cell5.getValue(), v_cell6.getValue(), v_cell7.getValue(), v_cell8.getValue());
                XMLRequest request = new XMLRequest.Builder<AddpatinfoBean>().param(param).clazz(AddpatinfoBean.class).callback
                        (new UICallBack<AddpatinfoBean>(this) {
                            @Override
                            public void uiSucess(AddpatinfoBean response) {
                                // The cardholder is built locally from the returned PAT_ID and the
                                // form values. Adding cards, saving again and deleting can then
                                // use it without reloading.
                                patCard = new PatCard();
                                patCard.PAT_ID = response.root.body.PAT_ID;
                                patCard.PAT_NAME = v_cell1.getValue();
                                patCard.SEX = v_cell2.getValue();
                                patCard.BIRTHDAY = v_cell3.getValue();
                                patCard.GUARDIAN_NAME = v_cell4.getValue();
                                patCard.MOBILE_NO = v_cell5.getValue();
                                patCard.ADDRESS = v_cell6.getValue();
                                patCard.SFZ_NO = v_cell7.getValue();
                                Toast.makeText(getBaseContext(), "添加成功", Toast.LENGTH_SHORT).show();
                                // 获取我的持卡人并刷新
                                EventBus.getDefault().post(new PatCardChangeEvent());
                                // ValidNumEvent is posted after an add and after a delete, but not
                                // after an edit.
                                EventBus.getDefault().post(new ValidNumEvent());
                                setTitles("编辑持卡人");
                                // The delete button stays hidden after this switch, because it is
                                // shown only by the bindView layout and not reset here.
                                mType = 1;
                            }
                        }).build();
                addRequest(request);
            } else {
                // The edit is keyed by the PAT_ID of the current patCard, which came either from
                // the "card" extra or from the add response.
                EditpatinfoParam param = EditpatinfoParam.build(getBaseContext(), patCard.PAT_ID, v_cell1.getValue(), v_cell2.getValue(), v_cell3.getValue(), v_cell4.getValue(), v_cell5.getValue(), v_cell6.getValue(), v_cell7.getValue(), v_cell8.getValue());
                XMLRequest request = new XMLRequest.Builder<EditpatinfoBean>().param(param).clazz(EditpatinfoBean.class).callback
                        (new UICallBack<EditpatinfoBean>(this) {
                            @Override
                            public void uiSucess(EditpatinfoBean response) {
                                Toast.makeText(getBaseContext(), "保存成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new PatCardChangeEvent());
                            }
                        }).build();
                addRequest(request);
            }

        }
    }

    // 刷新所有jzcard信息
    private void netJZCard() {
        if (patCard == null) {
            Toast.makeText(getBaseContext(), "持卡人信息没啦", Toast.LENGTH_SHORT).show();
            return;
        }
        GetpatylcardParam param = GetpatylcardParam.build(getBaseContext(), patCard.PAT_ID);
        // On success the adapter's contents are replaced with the server list, so cards that were
        // unbound disappear.
        XMLRequest request = new XMLRequest.Builder<GetpatylcardBean>().param(param).clazz(GetpatylcardBean.class).callback(new UICallBack<GetpatylcardBean>(this) {
            @Override
            public void uiSucess(GetpatylcardBean response) {
                List<JZCard> list = response.root.body.list;
                jzCardAdapter.getDatas().clear();
                jzCardAdapter.getDatas().addAll(list);
                jzCardAdapter.notifyDataSetChanged();
                HUtils.setListViewHeightBasedOnChildren(jzcardlist);
            }

            @Override
            public void uiError(String errMsg) {
                super.uiError(errMsg);
                jzCardAdapter.getDatas().clear();
                jzCardAdapter.notifyDataSetChanged();
            }
        }).build();
        addRequest(request);
    }

    // 删除卡
    private void deleteCard() {
        if (patCard == null) {
            Toast.makeText(getBaseContext(), "持卡人信息没啦", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request uses the ID number and phone stored in patCard, not what is in the form
        // fields now.
        DelpatinfoParam param = DelpatinfoParam.build(getBaseContext(), patCard.PAT_ID, patCard.SFZ_NO, patCard.MOBILE_NO);
        XMLRequest request = new XMLRequest.Builder<DelpatinfoBean>().param(param).clazz(DelpatinfoBean.class).callback(new UICallBack<DelpatinfoBean>(this) {
            @Override
            public void uiSucess(DelpatinfoBean response) {
                // Other screens are told to reload before this screen closes.
                EventBus.getDefault().post(new PatCardChangeEvent());
                EventBus.getDefault().post(new ValidNumEvent());
                finish();
            }
        }).build();
        addRequest(request);
    }
}
