package com.nj.childhospital.stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import static com.nj.childhospital.stub.HospitalServer.el;
import static com.nj.childhospital.stub.HospitalServer.fields;
import static com.nj.childhospital.stub.HospitalServer.list;
import static com.nj.childhospital.stub.HospitalServer.str;

/** Hospital server stand-in (see HospitalServer): requests of the main screen: hospital list, log-in check, badge counts. */
class MainHandlers {

    static void register() {
        HospitalServer.SEEDS.add("main.json");
        HospitalServer.HANDLERS.put("GETHOSPITAL", (s, body) -> list("HOSLIST", "HOS", s.where(s.array("hospitals"))));
        HospitalServer.HANDLERS.put("GETREISTERAPP", (s, body) -> {
            List<JsonObject> found = s.where(s.array("users"), "USER_NAME", body.get("USER_NAME"),
                    "PASSWORD", body.get("PASSWORD"));
            if (found.isEmpty()) {
                throw new HospitalServer.Refusal("用户名或密码错误");
            }
            return userBody(found.get(0));
        });
        HospitalServer.HANDLERS.put("GETVALIDNUM", (s, body) -> {
            List<JsonObject> patients = s.where(s.array("patients"), "REGPAT_ID", body.get("REGPAT_ID"));
            int bookings = 0;
            String today = LocalDate.now().toString();
            for (JsonObject patient : patients) {
                for (JsonObject b : s.where(s.array("bookings"), "PAT_ID", str(patient, "PAT_ID"))) {
                    String type = str(b, "APPT_TYPE");
                    if (("0".equals(type) || "1".equals(type)) && str(b, "SCH_DATE").compareTo(today) >= 0) {
                        bookings++;
                    }
                }
            }
            return el("NUM_YYGH", bookings) + el("NUM_CARD", patients.size());
        });
    }

    /** The user as GetreistermynjBean reads it, without the password. */
    static String userBody(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("PASSWORD");
        return fields(copy);
    }
}
