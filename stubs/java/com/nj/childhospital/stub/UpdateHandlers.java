package com.nj.childhospital.stub;

import com.google.gson.JsonObject;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Update server stand-in (see HospitalServer): encrypted release list and the APK. */
class UpdateHandlers {
    static final String APK = "/download/childhospital.apk";

    static void register() {
        HospitalServer.SEEDS.add("update.json");
        HospitalServer.PAGES.put("/default.aspx", s -> {
            JsonObject app = s.state.getAsJsonObject("app").deepCopy();
            app.addProperty("updateurl", "http://127.0.0.1:" + s.port + APK);
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(app.remove("key").getAsString().getBytes("UTF-8"), "AES"));
                byte[] data = cipher.doFinal(("{\"data\":[" + app + "]}").getBytes("UTF-8"));
                return (Base64.getEncoder().encodeToString(data) + "<html></html>").getBytes("UTF-8");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        HospitalServer.PAGES.put(APK, s -> new byte[]{80, 75, 3, 4});
    }
}
