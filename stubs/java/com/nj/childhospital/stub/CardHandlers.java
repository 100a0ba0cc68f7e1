package com.nj.childhospital.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** Hospital server stand-in (see HospitalServer): My cards: the user's patients and their visit cards. */
class CardHandlers {

    static void register() {
        Map<String, HospitalServer.Handler> h = HospitalServer.HANDLERS;
        h.put("GETREGPATINFO", (s, b) -> {
            String out = "";
            s.user(b);
            for (JsonObject p : s.where(s.array("patients"), "REGPAT_ID", b.get("REGPAT_ID"))) {
                List<JsonObject> cards = s.where(s.array("cards"), "PAT_ID", HospitalServer.str(p, "PAT_ID"));
                out += "<PAT>" + HospitalServer.fields(p) + HospitalServer.el("CARD_EXISTS", cards.isEmpty() ? 0 : 1) + HospitalServer.list("YLCARDLIST", "YLCARD", cards) + "</PAT>";
            }
            return "<PATLIST>" + out + "</PATLIST>";
        });
        h.put("ADDPATINFO", (s, b) -> {
            s.user(b);
            b.put("PAT_ID", "P" + s.nextId());
            return save(s, new JsonObject(), b) + HospitalServer.el("PAT_ID", b.get("PAT_ID"));
        });
        h.put("EDITPATINFO", (s, b) -> save(s, s.patient(b), b));
        h.put("DELPATINFO", (s, b) -> {
            s.array("patients").remove(s.patient(b));
            s.where(s.array("cards"), "PAT_ID", b.get("PAT_ID")).forEach(s.array("cards")::remove);
            return "";
        });
        h.put("GETPATYLCARD", (s, b) -> HospitalServer.list("YLCARDLIST", "YLCARD", s.where(s.array("cards"), "PAT_ID", HospitalServer.str(s.patient(b), "PAT_ID"))));
        h.put("ADDPATYLCARD", (s, b) -> {
            s.patient(b);
            String type = b.get("YLCARTD_TYPE"), no = b.get("YLCARD_NO");
            if (no.isEmpty()) {
                throw new HospitalServer.Refusal("请输入卡号");
            }
            if (!s.where(s.array("cards"), "YLCARTD_TYPE", type, "YLCARD_NO", no).isEmpty()) {
                throw new HospitalServer.Refusal("该卡已绑定");
            }
            b.put("YLCARD_TYPE_NAME", "1".equals(type) ? "就诊卡" : "医保卡");
            s.array("cards").add(new Gson().toJsonTree(b));
            return "";
        });
        h.put("DELPATYLCARD", (s, b) -> {
            for (JsonObject c : s.where(s.array("cards"), "YLCARTD_TYPE", b.get("YLCARTD_TYPE"), "YLCARD_NO", b.get("YLCARD_NO"))) {
                b.put("PAT_ID", HospitalServer.str(c, "PAT_ID"));
                s.patient(b);
                s.array("cards").remove(c);
            }
            return "";
        });
    }

    static String save(HospitalServer s, JsonObject p, Map<String, String> b) {
        for (JsonObject o : s.where(s.array("patients"), "REGPAT_ID", b.get("REGPAT_ID"), "SFZ_NO", b.get("SFZ_NO"))) {
            if (o != p) {
                throw new HospitalServer.Refusal("该就诊人已存在");
            }
        }
        if (p.size() == 0) {
            s.array("patients").add(p);
        }
        b.forEach(p::addProperty);
        return "";
    }
}
