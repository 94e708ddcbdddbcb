/*
 * Declares callbacks for a banner's load, load failure and click.
 */
package com.prilatec.sdk.adview;

public interface AdViewListener {

    //AD가 로드 되었을때 호출
    void onLoadAd();

    //AD 로드 실패시 호출
    void onFailedAd();

    //클릭 되었을때 호출
    void onClickAd();

}
