/*
 * Stores five things as JSON strings with Gson in one private SharedPreferences file: the
 * logged-in user, the hospital list, the chosen hospital, the patient list and the chosen patient.
 * The save methods take server response beans, unwrap root.body and write with apply(), so reads
 * in the same process see the new value at once while the disk write finishes later. Every getter
 * re-reads and re-parses, so each call returns new objects. Selections are stored only as IDs and
 * are matched against the cached lists when read.
 */
package com.nj.childhospital.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nj.childhospital.BuildConfig;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetregpatinfoBean;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.bean.PatYLCard;
import com.nj.childhospital.model.UserData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存：用户、医院列表与当前医院、就诊人列表与当前就诊人
 */
public class HPrefenceHelp {
    private static final String KEY_USER = "user", KEY_HOSPITALS = "hospitals", KEY_HOS_ID = "cur_hos_id",
            KEY_PATCARDS = "patcards", KEY_PAT_ID = "cur_pat_id";
    private static final Gson gson = new Gson();

    /**
     * Every key lives in the single preferences file "childhospital", and each accessor opens it
     * again through the given context.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("childhospital", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "[]", which parses to an empty list, and a null parse result is also
     * turned into an empty list, so callers can iterate without null checks.
     */
    private static <T> List<T> getList(Context context, String key, Type type) {
        List<T> list = gson.fromJson(sp(context).getString(key, "[]"), type);
        return list == null ? new ArrayList<T>() : list;
    }

    public static boolean userHasLogin(Context context) {
        // Logged in means only that a user JSON is stored; its fields are not checked.
        return getUserData(context) != null;
    }

    public static UserData getUserData(Context context) {
        // Gson returns null for a null string, so this returns null when no user has been saved.
        return gson.fromJson(sp(context).getString(KEY_USER, null), UserData.class);
    }

    public static void saveUserData(Context context, GetreistermynjBean bean) {
        // bean.root.body must be non-null, and only these five fields of the registration response
        // are kept.
        GetreistermynjBean.Body body = bean.root.body;
        UserData user = new UserData();
        user.UserId = body.USER_ID;
        user.REGPAT_ID = body.REGPAT_ID;
        user.PAT_NAME = body.PAT_NAME;
        user.MOBILE_NO = body.MOBILE_NO;
        user.SFZ_NO = body.SFZ_NO;
        sp(context).edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    /** 退出登录：清除用户及其就诊人 */
    public static void clearUserData(Context context) {
        // The hospital list and the chosen hospital are kept across logout.
        sp(context).edit().remove(KEY_USER).remove(KEY_PATCARDS).remove(KEY_PAT_ID).apply();
    }

    public static String getRegpatId(Context context) {
        UserData user = getUserData(context);
        // Returns an empty string, not null, when logged out or when the stored user has no
        // REGPAT_ID.
        return user == null ? "" : HUtils.setNullValue(user.REGPAT_ID);
    }

    public static List<Hospital> getHospitals(Context context) {
        return getList(context, KEY_HOSPITALS, new TypeToken<List<Hospital>>() {}.getType());
    }

    public static void saveHospatial(Context context, GetHospitalBean bean) {
        List<Hospital> list = bean.root.body.list;
        // A null list is saved as [], so getHospitals never has to handle stored null.
        sp(context).edit().putString(KEY_HOSPITALS, gson.toJson(list == null ? new ArrayList<Hospital>() : list)).apply();
    }

    /**
     * The id comes from this same list through getCurHospital, so the first matching index is
     * found; the final 0 is reached only when the list is empty.
     */
    public static int getHospatialPosition(Context context) {
        List<Hospital> hospitals = getHospitals(context);
        String id = getCurHospitalID(context);
        for (int i = 0; i < hospitals.size(); i++) {
            if (hospitals.get(i).HOS_ID.equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /** 已选的医院；未选时取默认医院，没有默认医院时取第一家 */
    public static Hospital getCurHospital(Context context) {
        List<Hospital> hospitals = getHospitals(context);
        // With no saved choice, BuildConfig.DEF_HOS_ID is the id searched for. If the saved id is
        // no longer in the list, the loop falls through to the first hospital.
        String id = sp(context).getString(KEY_HOS_ID, BuildConfig.DEF_HOS_ID);
        for (Hospital hospital : hospitals) {
            if (hospital.HOS_ID.equals(id)) {
                return hospital;
            }
        }
        // Returns null only when no hospitals are cached.
        return hospitals.isEmpty() ? null : hospitals.get(0);
    }

    public static String getCurHospitalID(Context context) {
        Hospital hospital = getCurHospital(context);
        // With nothing cached, it still returns BuildConfig.DEF_HOS_ID instead of null.
        return hospital == null ? BuildConfig.DEF_HOS_ID : hospital.HOS_ID;
    }

    public static void saveCurHospatialId(Context context, String hosId) {
        // The id is stored as given and not checked against the cached list; getCurHospital falls
        // back to the first hospital if nothing matches.
        sp(context).edit().putString(KEY_HOS_ID, hosId).apply();
    }

    public static List<PatCard> getPatCards(Context context) {
        return getList(context, KEY_PATCARDS, new TypeToken<List<PatCard>>() {}.getType());
    }

    public static void savePatCards(Context context, GetregpatinfoBean bean) {
        List<PatCard> list = bean.root.body.list;
        sp(context).edit().putString(KEY_PATCARDS, gson.toJson(list == null ? new ArrayList<PatCard>() : list)).apply();
    }

    public static String getCurPatId(Context context) {
        // An empty string means no patient is selected.
        return sp(context).getString(KEY_PAT_ID, "");
    }

    public static void saveCurPatId(Context context, String patId) {
        sp(context).edit().putString(KEY_PAT_ID, patId).apply();
    }

    /** 当前就诊人在缓存列表中的位置，未选时为 -1 */
    public static int getSelectPatPosition(Context context) {
        // With no selection the id is empty, so the result is -1 unless some cached card has an
        // empty PAT_ID. TextUtils.equals handles a null PAT_ID without throwing.
        String patId = getCurPatId(context);
        List<PatCard> cards = getPatCards(context);
        for (int i = 0; i < cards.size(); i++) {
            if (TextUtils.equals(cards.get(i).PAT_ID, patId)) {
                return i;
            }
        }
        return -1;
    }

    /** 缓存的就诊人名下的所有就诊卡 */
    public static List<PatYLCard> getYLPatCards(Context context) {
        // Builds one row per card: a patient with two cards gives two rows with the same PAT_ID,
        // name and mobile, and a patient with no cards gives none.
        List<PatYLCard> result = new ArrayList<PatYLCard>();
        for (PatCard card : getPatCards(context)) {
            // Patients whose card list is null are skipped instead of throwing.
            if (card.list == null) {
                continue;
            }
            for (JZCard jzCard : card.list) {
                PatYLCard item = new PatYLCard();
                item.PAT_ID = card.PAT_ID;
                item.PAT_NAME = card.PAT_NAME;
                item.MOBILE_NO = card.MOBILE_NO;
                item.YLCARD_NO = jzCard.YLCARD_NO;
                item.YLCARTD_TYPE = jzCard.YLCARTD_TYPE;
                result.add(item);
            }
        }
        return result;
    }
}
