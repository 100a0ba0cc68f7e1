package com.nj.childhospital.stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import static com.nj.childhospital.stub.HospitalServer.*;

/** Hospital server stand-in (see HospitalServer): Department and doctor lists; the queue from today's bookings and the time (state NOW, HH:mm, stands in for the clock). */
class QueueHandlers {

    static void register() {
        HANDLERS.put("GETDEPTLIST", (s, b) -> b.get("DEPT_CODE").isEmpty() ? list("DEPTLIST", "DEPT", named(s, s.where(s.array("depts"), "HOS_ID", b.get("HOS_ID"))))
                : list("DOCLIST", "DOC", named(s, s.where(s.array("doctors"), "HOS_ID", b.get("HOS_ID"), "DEPT_CODE", b.get("DEPT_CODE")))));
        HANDLERS.put("GETOUTQUEUEMY", (s, b) -> {
            String user = str(s.user(b), "REGPAT_ID");
            List<JsonObject> mine = named(s, today(s, "HOS_ID", b.get("HOS_ID")));
            mine.removeIf(v -> s.where(s.array("patients"), "PAT_ID", str(v, "PAT_ID"), "REGPAT_ID", user).isEmpty());
            mine.forEach(v -> put(v, "QUENUN_MY", str(v, "APPT_ORDER"), "QUENUN_NOW", called(s, v), "DEADLINE", now(s)));
            return list("QUEUELIST", "QUEUE", mine);
        });
        HANDLERS.put("GETOUTQUEUELNOW", (s, b) -> {
            s.user(b);
            return el("QUENUN_NOW", called(s, put(new JsonObject(), "HOS_ID", b.get("HOS_ID"), "DEPT_CODE", b.get("DEPT_CODE"), "DOC_NO", b.get("DOC_NO"))))
                    + el("DEADLINE", now(s));
        });
    }

    static boolean active(JsonObject booking) {
        return str(booking, "APPT_TYPE").matches("[01]");
    }

    static List<JsonObject> today(HospitalServer s, String... keyValues) {
        List<JsonObject> found = s.where(s.array("bookings"), keyValues);
        found.removeIf(v -> !active(v) || !str(v, "SCH_DATE").equals(LocalDate.now().toString()));
        return found;
    }

    static String now(HospitalServer s) {
        return LocalDate.now() + " " + (s.state.has("NOW") ? str(s.state, "NOW") : LocalTime.now().toString().substring(0, 5));
    }

    /** The number called in q's department or doctor queue: the highest whose period has begun, 0 before any. */
    static int called(HospitalServer s, JsonObject q) {
        return today(s, "HOS_ID", str(q, "HOS_ID"), "DEPT_CODE", str(q, "DEPT_CODE")).stream().filter(v -> str(v, "DOC_NO").equals(str(q, "DOC_NO"))
                && (LocalDate.now() + " " + str(v, "PERIOD_START")).compareTo(now(s)) <= 0)
                .mapToInt(v -> Integer.parseInt(str(v, "APPT_ORDER"))).max().orElse(0);
    }

    static String name(HospitalServer s, String array, String field, String... keyValues) {
        List<JsonObject> found = s.where(s.array(array), keyValues);
        return found.isEmpty() ? "" : str(found.get(0), field);
    }

    static JsonObject put(JsonObject o, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        return o;
    }

    static List<JsonObject> named(HospitalServer s, List<JsonObject> items) {
        items.replaceAll(o -> named(s, o));
        return items;
    }

    /** A copy with the names of its hospital, department and doctor. */
    static JsonObject named(HospitalServer s, JsonObject o) {
        return put(o.deepCopy(), "HOS_NAME", name(s, "hospitals", "HOS_NAME", "HOS_ID", str(o, "HOS_ID")),
                "DEPT_NAME", name(s, "depts", "DEPT_NAME", "HOS_ID", str(o, "HOS_ID"), "DEPT_CODE", str(o, "DEPT_CODE")),
                "DOC_NAME", name(s, "doctors", "DOC_NAME", "DOC_NO", str(o, "DOC_NO")));
    }
}
