/*
 * Holds one logged-in user's profile strings and optional Kakao JSON, and renders them as JSON
 * text or a debug string. The five-argument constructor keeps the empty-string default for any
 * null or empty argument. Only memberid, token and the Kakao data can be changed afterwards,
 * through setters.
 */
package io.lorrerel.channel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrerel.common.LorreRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelUserInfo {
	private String memberid = "";
	private String userid = "";
	private String name = "";
	private String profileUrl = "";
	private String token = "";
	private String email = "";
	/**
	 * May stay null; getKakaoRawData stands in an empty object, so both string forms always have a
	 * value to print.
	 */
	private JSONObject kakaoRawData;
	// member id
	@NonNull
	public String getMemberid() {
		return this.memberid;
	}
	public void setMemberid(String memberId) {
		this.memberid = memberId;
	}
	// user id
	@Nullable
	public String getUserId() {
		return this.userid;
	}
	// name
	@Nullable
	public String getName() {
		return this.name;
	}
	// profile url
	@Nullable
	public String getProfileUrl() {
		return this.profileUrl;
	}
	// token
	@NonNull
	public String getToken() {
		return this.token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	// email
	@Nullable
	public String getEmail() {
		return this.email;
	}

	/**
	 * When unset, a fresh empty JSONObject is returned on each call and is not stored, so changes
	 * made to it are lost.
	 */
	public JSONObject getKakaoRawData() {return kakaoRawData == null ? new JSONObject() : kakaoRawData; }

	public void setKakaoRawData(JSONObject kakaoRawData) {this.kakaoRawData = kakaoRawData;}

	public LorreRelUserInfo() {
	}

	/**
	 * For example, passing null for name and "" for email leaves both as ""; memberid is never set
	 * by this constructor.
	 */
	public LorreRelUserInfo(String userid, String name, String profileurl, String email, String token) {
		if (!TextUtils.isEmpty(userid))
			this.userid = userid;
		if (!TextUtils.isEmpty(name))
			this.name = name;
		if (!TextUtils.isEmpty(profileurl))
			this.profileUrl = profileurl;
		if (!TextUtils.isEmpty(email))
			this.email = email;
		if (!TextUtils.isEmpty(token))
			this.token = token;
	}

	public String toJSONString() {
		JSONObject result = new JSONObject();
		try {
			result.put("memberid",this.memberid);
			result.put("userid",this.userid);
			result.put("name",this.name);
			result.put("profileUrl",this.profileUrl);
			result.put("token",this.token);
			result.put("email",this.email);
			// Kakao data is written as a JSON string rather than a nested object, so readers must
			// parse it a second time; unset data gives the text {}.
			result.put("kakaorawdata",this.getKakaoRawData().toString());

		} catch (JSONException e) {
			// On a JSONException the keys put before the failure are still returned in the output.
			LorreRelLog.e("userinfo toJSONString fail!",e);
		}
		return result.toString();
	}

	@Override
	public String toString() {
		return "userinfo{" +
				"memberid='" + memberid + '\'' +
				", userid='" + userid + '\'' +
				", name='" + name + '\'' +
				", profileUrl='" + profileUrl + '\'' +
				", token='" + token + '\'' +
				", email='" + email + '\'' +
				", kakaorawdata='" + getKakaoRawData().toString() + '\'' +
				'}';
	}
}
