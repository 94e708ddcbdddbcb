/*
 * Packs purchase identifiers into one string joined by DELIMITER and splits such a string back
 * into fields. Getters map null to "", so build and toJSONString never see null. The voidedId
 * field travels only in the joined string and is set by the parsing constructor or setVoidedId.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import org.json.JSONObject;

public class LorreRelPurchaseExtraBuilder {
    /**
     * split treats this as a regular expression, and none of its characters is special, so it
     * matches literally.
     */
    public static final String DELIMITER = "#p&";

    private String uniqueId;
    private String serverId;
    private String playerId;
    private String etc;
    private String voidedId;

    /**
     * Empty or null input leaves every field null, so all getters return "".
     */
    public LorreRelPurchaseExtraBuilder(String sharedData) {
        if (TextUtils.isEmpty(sharedData)) {
            LorreRelLog.e("sharedData is empty!");
            return;
        }

        try {
            // Position decides the field, parts past the fifth are ignored, and split drops
            // trailing empty parts, so "a#p&#p&" yields only uniqueId and leaves the others null.
            String[] orgArray = sharedData.split(DELIMITER);
            for (int i = 0; i < orgArray.length; i++) {
                switch (i) {
                    case 0:
                        uniqueId = orgArray[i];
                        break;
                    case 1:
                        serverId = orgArray[i];
                        break;
                    case 2:
                        playerId = orgArray[i];
                        break;
                    case 3:
                        etc = orgArray[i];
                        break;
                    case 4:
                        voidedId = orgArray[i];
                        break;
                }
            }
            LorreRelLog.d("detached data - " + uniqueId + ", " + serverId + ", " + playerId + ", " + etc + ", " + voidedId);
        } catch (Exception e) {
            LorreRelLog.e("LorreRelPurchaseExtraBuilder constructor error! -" + sharedData, e);
        }
    }

    /**
     * voidedId stays null here unless setVoidedId is called afterwards.
     */
    public LorreRelPurchaseExtraBuilder(String uniqueId, String serverId, String playerId, String etc) {
        this.uniqueId = uniqueId;
        this.serverId = serverId;
        this.playerId = playerId;
        this.etc = etc;
    }

    public String getUniqueId() {
        return uniqueId == null ? "" : uniqueId;
    }

    public String getServerId() {
        return serverId == null ? "" : serverId;
    }

    public String getPlayerId() {
        return playerId == null ? "" : playerId;
    }

    public String getEtc() {
        return etc == null ? "" : etc;
    }

    public String getVoidedId() {
        return voidedId == null ? "" : voidedId;
    }
    
    /**
     * Returns this so the call can be chained, for example before build.
     */
    public LorreRelPurchaseExtraBuilder setVoidedId(String voidedId) {
        this.voidedId = voidedId;
        return this;
    }

    public String build() {
        String returnValue;
        // With only uniqueId non-empty, the bare id is returned without delimiters, and voidedId
        // is not checked here, so a set voidedId is left out. For example ("abc","","","") gives
        // "abc".
        if (!TextUtils.isEmpty(getUniqueId()) && TextUtils.isEmpty(getServerId()) && TextUtils.isEmpty(getPlayerId()) && TextUtils.isEmpty(getEtc())) {
            returnValue = getUniqueId();
        } else {
            try {
                // Always joins five parts with four delimiters: ("abc","s1","","") with no
                // voidedId gives "abc#p&s1#p&#p&#p&".
                returnValue = TextUtils.join(LorreRelPurchaseExtraBuilder.DELIMITER, new String[]{getUniqueId(), getServerId(), getPlayerId(), getEtc(), getVoidedId()});
            } catch (Exception e) {
                LorreRelLog.e("join exception", e);
                // Builds the same five-part string by concatenation if join throws.
                returnValue = getUniqueId() + LorreRelPurchaseExtraBuilder.DELIMITER + getServerId() + LorreRelPurchaseExtraBuilder.DELIMITER + getPlayerId() + LorreRelPurchaseExtraBuilder.DELIMITER + getEtc() + LorreRelPurchaseExtraBuilder.DELIMITER + getVoidedId();
            }
        }
        return returnValue;
    }

    public String toJSONString() {
        JSONObject base = new JSONObject();
        try {
            // The JSON forms carry four fields, and voidedId is not included.
            base.put("unique_id", getUniqueId());
            base.put("server_id", getServerId());
            base.put("player_id", getPlayerId());
            base.put("etc", getEtc());
        } catch (Exception e) {
            LorreRelLog.e("toJSONString error!", e);
        }
        return base.toString();
    }

    /**
     * Writes into the caller's object and returns that same instance, replacing any existing
     * values under these four keys.
     */
    public JSONObject appendData(JSONObject base) {
        try {
            base.put("unique_id", getUniqueId());
            base.put("server_id", getServerId());
            base.put("player_id", getPlayerId());
            base.put("etc", getEtc());
        } catch (Exception e) {
            LorreRelLog.e("toJSONString error!", e);
        }
        return base;
    }
}
