package com.nj.childhospital.stub;

import com.google.gson.JsonObject;
import com.nj.childhospital.stub.HospitalServer.Refusal;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.nj.childhospital.stub.HospitalServer.HANDLERS;
import static com.nj.childhospital.stub.HospitalServer.el;
import static com.nj.childhospital.stub.HospitalServer.list;
import static com.nj.childhospital.stub.HospitalServer.str;

/** Hospital server stand-in (see HospitalServer): requests of the records: bookings, cancel/refund, complaint text, wait registrations. */
class RecordHandlers {
    static void register() {
        HospitalServer.SEEDS.add("record.json");
        HANDLERS.put("GETREGISTERLIST", (s, body) -> {
            List<JsonObject> found = mine(s, body, "bookings", "YY_TYPE", body.get("YY_TYPE"));
            one(found);
            for (JsonObject b : found) {
                if (!b.has("APPT_TIME")) {
                    b.addProperty("APPT_TIME", str(b, "SCH_DATE") + " " + str(b, "PERIOD_START"));
                }
                b.addProperty("JZ_TIME", str(b, "SCH_DATE") + " " + str(b, "SCH_TIME") + " " + str(b, "PERIOD_START"));
            }
            found.sort(Comparator.comparing((JsonObject b) -> str(b, "APPT_TIME")).reversed());
            int from = (Integer.parseInt(body.get("PAGE_NO")) - 1) * 10;
            return el("PAGE_COUNT", (found.size() + 9) / 10)
                    + list("REGISTERLIST", "REGISTER", found.subList(from, Math.min(found.size(), from + 10)));
        });
        HANDLERS.put("REGISTERPAYCANCEL", (s, body) -> {
            JsonObject b = one(mine(s, body, "bookings", "APPT_SN", body.get("APPT_SN")));
            boolean refund = !body.get("APPT_PAY").isEmpty();
            if (!str(b, "APPT_TYPE").equals(refund ? "1" : "0")) {
                throw new Refusal("该记录状态已变更");
            }
            b.addProperty("APPT_TYPE", refund ? "3" : "2");
            for (JsonObject sch : s.where(s.array("schedules"), "SCH_ID", str(b, "SCH_ID"))) {
                for (JsonObject p : s.where(sch.getAsJsonArray("periods"), "PERIOD_START", str(b, "PERIOD_START"))) {
                    p.addProperty("COUNT_REM", p.get("COUNT_REM").getAsInt() + 1);
                }
                for (JsonObject w : s.where(s.array("waits"), "SCH_ID", str(sch, "SCH_ID"), "STATE", "0")) {
                    w.addProperty("IS_ADD", "1");
                }
            }
            return "";
        });
        HANDLERS.put("GETPATUOTCC", (s, body) -> {
            JsonObject b = one(mine(s, body, "bookings", "HOS_SN", body.get("HOS_SN")));
            return el("CAN_EDIT", editable(b) ? "1" : "0") + el("COMPLAINT", str(b, "COMPLAINT"))
                    + el("HPC", str(b, "HPC")) + el("PMH", str(b, "PMH"));
        });
        HANDLERS.put("SAVEPATUOTCC", (s, body) -> {
            JsonObject b = one(mine(s, body, "bookings", "HOS_SN", body.get("HOS_SN")));
            if (!editable(b)) {
                throw new Refusal("该状态下不可编辑主诉信息");
            }
            for (String k : new String[]{"COMPLAINT", "HPC", "PMH"}) {
                b.addProperty(k, body.get(k));
            }
            return "";
        });
        HANDLERS.put("GETAPPTWAITLIST", (s, body) -> {
            List<JsonObject> found = mine(s, body, "waits", "STATE", "0");
            one(found);
            found.sort(Comparator.comparing(w -> str(w, "SCH_DATE")));
            return list("WAITLIST", "WAIT", found);
        });
        HANDLERS.put("APPTWAITCANCEL", (s, body) -> {
            JsonObject w = one(mine(s, body, "waits", "WAIT_ID", body.get("WAIT_ID"), "STATE", "0"));
            w.addProperty("STATE", "2");
            return "";
        });
    }

    /** The array's objects of the request's PAT_ID (the user's patient) and HOS_ID (if sent). */
    static List<JsonObject> mine(HospitalServer s, Map<String, String> body, String array, String... kv) {
        String pat = body.get("PAT_ID"), hos = body.get("HOS_ID");
        s.patient(body);
        List<JsonObject> found = s.where(s.array(array), kv);
        found.removeIf(o -> !pat.equals(str(o, "PAT_ID")) || !(hos.isEmpty() || hos.equals(str(o, "HOS_ID"))));
        return found;
    }

    static JsonObject one(List<JsonObject> found) {
        if (found.isEmpty()) {
            throw new Refusal("暂无记录");
        }
        return found.get(0);
    }

    static boolean editable(JsonObject b) {
        return str(b, "APPT_TYPE").matches("[01]") && str(b, "SCH_DATE").compareTo(LocalDate.now().toString()) > 0;
    }
}
