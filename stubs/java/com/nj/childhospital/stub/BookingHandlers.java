package com.nj.childhospital.stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static com.nj.childhospital.stub.HospitalServer.*;
import static com.nj.childhospital.stub.QueueHandlers.*;

/** Hospital server stand-in (see HospitalServer): Schedules with the numbers left, their periods, bookings and wait registrations. */
class BookingHandlers {

    static void register() {
        HANDLERS.put("GETSCHDEPT", (s, b) -> schedules(s, b, ""));
        HANDLERS.put("GETSCHDOC", (s, b) -> schedules(s, b, b.get("DOC_NO")));
        HANDLERS.put("GETSCHPERIOD", (s, b) -> list("PERIODLIST", "PERIOD", s.where(schedule(s, b).getAsJsonArray("periods"))));
        HANDLERS.put("REGISTERAPPTSAVE", (s, b) -> {
            JsonObject sch = schedule(s, b), v = visit(s, b, sch);
            List<JsonObject> period = s.where(sch.getAsJsonArray("periods"), "PERIOD_START", b.get("PERIOD_START"));
            int left = period.isEmpty() ? 0 : period.get(0).get("COUNT_REM").getAsInt(), id = s.nextId();
            if (left <= 0 || booked(s, v)) {
                throw new Refusal(left <= 0 ? "该时段已无号源" : "该就诊人已预约此排班");
            }
            period.get(0).addProperty("COUNT_REM", left - 1);
            s.array("bookings").add(put(v, "APPT_SN", "A" + id, "HOS_SN", "H" + id, "OPT_SN", "O" + id, "YLCARD_NO", b.get("YLCARD_NO"),
                    "YLCARTD_TYPE", b.get("YLCARTD_TYPE"), "PERIOD_START", b.get("PERIOD_START"), "APPT_PAY", str(sch, "GH_FEE"),
                    "APPT_ORDER", s.where(s.array("bookings"), "SCH_ID", str(sch, "SCH_ID")).size() + 1, "APPT_TYPE", "0",
                    "YY_TYPE", LocalDate.now().toString().equals(str(sch, "SCH_DATE")) ? "0" : "1", "APPT_TIME", now(s), "WAIT_ID", b.get("WAIT_ID")));
            s.where(s.array("waits"), "WAIT_ID", b.get("WAIT_ID"), "PAT_ID", b.get("PAT_ID")).forEach(w -> put(w, "IS_APPT", "1", "STATE", "1"));
            return el("APPT_SN", "A" + id) + el("APPT_ORDER", str(v, "APPT_ORDER")) + el("APPT_PAY", str(v, "APPT_PAY")) + el("APPT_TIPS", "");
        });
        HANDLERS.put("REGISTERAPPTWAIT", (s, b) -> {
            JsonObject sch = schedule(s, b), v = visit(s, b, sch);
            String cause = !"1".equals(str(sch, "CAN_WAIT")) || left(s, sch) > 0 ? "该排班不可登记等待" : booked(s, v)
                    || !s.where(s.array("waits"), "SCH_ID", str(sch, "SCH_ID"), "PAT_ID", b.get("PAT_ID"), "STATE", "0").isEmpty() ? "该就诊人已预约或已在等待此排班" : "";
            if (cause.isEmpty()) {
                s.array("waits").add(put(v, "WAIT_ID", "W" + s.nextId(), "IS_ADD", "0", "IS_APPT", "0",
                        "EXP_TIME", str(sch, "SCH_DATE") + " " + str(sch, "START_TIME"), "STATE", "0"));
            }
            return el("CAN_WAIT", cause.isEmpty() ? "1" : "0") + el("CAUSE", cause);
        });
    }

    static int left(HospitalServer s, JsonObject sch) {
        return s.where(sch.getAsJsonArray("periods")).stream().mapToInt(p -> p.get("COUNT_REM").getAsInt()).sum();
    }

    /** A department's ("" doctor) or doctor's schedules: today's for YY_TYPE 0 (registration), the coming days' for 1, both for "". */
    static String schedules(HospitalServer s, Map<String, String> b, String docNo) {
        s.user(b);
        List<JsonObject> out = s.where(s.array("schedules"), "HOS_ID", b.get("HOS_ID"), "DEPT_CODE", b.get("DEPT_CODE"), "DOC_NO", docNo);
        String yy = b.get("YY_TYPE"), today = LocalDate.now().toString();
        out.removeIf(o -> str(o, "SCH_DATE").compareTo(today) < 0 || !yy.isEmpty() && "0".equals(yy) != str(o, "SCH_DATE").equals(today));
        out.replaceAll(o -> put(o.deepCopy(), "COUNT_REM", left(s, o)));
        return list("SCHLIST", "SCH", out);
    }

    static JsonObject schedule(HospitalServer s, Map<String, String> b) {
        List<JsonObject> found = s.where(s.array("schedules"), "HOS_ID", b.get("HOS_ID"), "DEPT_CODE", b.get("DEPT_CODE"), "DOC_NO", b.get("DOC_NO"),
                "SCH_DATE", b.get("SCH_DATE"), "SCH_TIME", b.get("SCH_TIME"), "SCH_TYPE", b.get("SCH_TYPE"));
        if (found.isEmpty()) {
            throw new Refusal("排班不存在");
        }
        return found.get(0);
    }

    /** What a booking and a wait entry share: the schedule's fields and names, and the user's patient PAT_ID. */
    static JsonObject visit(HospitalServer s, Map<String, String> b, JsonObject sch) {
        JsonObject v = put(named(s, sch), "PAT_ID", b.get("PAT_ID"), "PAT_NAME", str(s.patient(b), "PAT_NAME"));
        v.remove("periods");
        return v;
    }

    static boolean booked(HospitalServer s, JsonObject v) {
        return s.where(s.array("bookings"), "SCH_ID", str(v, "SCH_ID"), "PAT_ID", str(v, "PAT_ID")).stream().anyMatch(QueueHandlers::active);
    }
}
