package com.nj.childhospital.stub;

import com.google.gson.JsonObject;

import java.util.List;

/** Hospital server stand-in (see HospitalServer): Adds or updates a user by USER_ID. */
class LoginHandlers {

    static void register() {
        HospitalServer.HANDLERS.put("GETREISTERMYNJ", (s, body) -> {
            if (body.get("USER_ID").isEmpty()) {
                throw new HospitalServer.Refusal("缺少用户标识");
            }
            List<JsonObject> found = s.where(s.array("users"), "USER_ID", body.get("USER_ID"));
            JsonObject user = found.isEmpty() ? new JsonObject() : found.get(0);
            if (found.isEmpty()) {
                user.addProperty("REGPAT_ID", String.valueOf(s.nextId()));
                s.array("users").add(user);
            }
            for (String key : new String[]{"USER_ID", "PAT_NAME", "MOBILE_NO", "SFZ_NO"}) {
                user.addProperty(key, body.get(key));
            }
            return MainHandlers.userBody(user);
        });
    }
}
