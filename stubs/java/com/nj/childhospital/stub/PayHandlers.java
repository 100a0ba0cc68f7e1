package com.nj.childhospital.stub;

import com.google.gson.JsonObject;

import static com.nj.childhospital.stub.HospitalServer.HANDLERS;
import static com.nj.childhospital.stub.HospitalServer.el;
import static com.nj.childhospital.stub.HospitalServer.str;
import static com.nj.childhospital.stub.RecordHandlers.mine;
import static com.nj.childhospital.stub.RecordHandlers.one;

/** Hospital server stand-in (see HospitalServer): Trades for BIZ_TYPE 1 booking, 2 clinic bill, 3 prepay; paid only on the plug-in's answer. */
class PayHandlers {
    static final String[] ARRAY = {"bookings", "bills", "inpatients"}, KEY = {"APPT_SN", "BILL_SN", "INPAT_NO"},
            STATE = {"APPT_TYPE", "PAY_STATE"};

    static void register() {
        HANDLERS.put("GETPAYTN", (s, b) -> {
            int i = Integer.parseInt(b.get("BIZ_TYPE")) - 1;
            JsonObject biz = one(mine(s, b, ARRAY[i], KEY[i], b.get("BIZ_SN"))), t = new JsonObject();
            double je = Double.parseDouble(i == 2 ? b.get("JE") : str(biz, i == 0 ? "APPT_PAY" : "JE"));
            if (i < 2 && !"0".equals(str(biz, STATE[i])) || je <= 0) {
                throw new HospitalServer.Refusal("无需支付");
            }
            t.addProperty("TN", "T" + s.nextId());
            t.addProperty("BIZ", i);
            t.addProperty("BIZ_SN", b.get("BIZ_SN"));
            t.addProperty("JE", je);
            s.array("trades").add(t);
            return el("TN", str(t, "TN"));
        });
        HANDLERS.put("GETPAYSTATE", (s, b) -> {
            JsonObject t = one(s.where(s.array("trades"), "TN", b.get("TN")));
            int i = t.get("BIZ").getAsInt();
            if (!t.has("PAID") && ("PAID:" + str(t, "TN")).equals(b.get("PAY_RESULT"))) {
                JsonObject biz = one(s.where(s.array(ARRAY[i]), KEY[i], str(t, "BIZ_SN")));
                t.addProperty("PAID", 1);
                if (i < 2) {
                    biz.addProperty(STATE[i], "1");
                } else {
                    biz.addProperty("DEPOSIT", String.format("%.2f", Double.parseDouble(str(biz, "DEPOSIT")) + t.get("JE").getAsDouble()));
                }
            }
            return el("DEAL_STATES", t.has("PAID") ? "2" : "0");
        });
    }
}
