package com.nj.childhospital.stub;

import com.google.gson.JsonObject;

import static com.nj.childhospital.stub.HospitalServer.HANDLERS;
import static com.nj.childhospital.stub.HospitalServer.fields;
import static com.nj.childhospital.stub.HospitalServer.list;
import static com.nj.childhospital.stub.RecordHandlers.mine;
import static com.nj.childhospital.stub.RecordHandlers.one;

/** Hospital server stand-in (see HospitalServer): Guide, news, notices, lab reports, clinic bills, inpatient stays. */
class OtherHandlers {

    static void register() {
        HospitalServer.SEEDS.add("other.json");
        // TYPE, item tag = seed array, key
        for (String[] t : new String[][]{{"GETGOODSCATE", "CATE", "HOS_ID"}, {"GETGOODSMX", "ITEM", "CATE_CODE"},
                {"GETCP", "CP", "HOS_ID"}, {"GETMIPINFO", "MIP", "HOS_ID"}}) {
            HANDLERS.put(t[0], (s, b) -> list(t[1] + "LIST", t[1], s.where(s.array(t[1]), t[2], b.get(t[2]))));
        }
        HANDLERS.put("GETLISREPORT", (s, b) -> list("LISREPORTLIST", "LISREPORT", mine(s, b, "reports")));
        HANDLERS.put("GETCLINICBILL", (s, b) -> list("BILLLIST", "BILL", mine(s, b, "bills", "PAY_STATE", "0")));
        HANDLERS.put("GETINPATIENT", (s, b) -> fields(one(mine(s, b, "inpatients"))));
        HANDLERS.put("GETLISRESULTMX", (s, b) -> {
            JsonObject r = one(mine(s, b, "reports", "REPORT_ID", b.get("REPORT_ID")));
            return list("LISREPORTCOMMONLIST", "LISREPORTCOMMON", s.where(r.getAsJsonArray("common")))
                    + list("LISREPORTBACTERIALLIST", "LISREPORTBACTERIALLIST", s.where(r.getAsJsonArray("bacterial")));
        });
    }
}
