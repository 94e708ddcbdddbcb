package com.prilatec.sdk.reward;

public interface AutoLoadRewardListener {

    void onLoadAd(String zoneId); //광고 로딩 성공

    void onShowAd(String zoneId); //광고 보여주기 성공

    void onLoadFailAd(String zoneId);//광고 로딩 실패

    void onShowFailAd(String zoneId);//광고 보여주기 실패

    void onCompleteAd(String zoneId);//리워드 지급

    void onClickAd(String zoneId);//광고 클릭

    void onCloseAd(String zoneId);//광고 닫힘

    void onOpenAd(String zoneId); //광고 열기

    void onSkippedAd(String zoneId);//광고 스킵
}
