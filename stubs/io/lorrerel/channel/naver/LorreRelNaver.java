/*
 * Stand-in for the Naver Login channel module: a plain sign-in (LorreRelStandInChannel).
 */
package io.lorrerel.channel.naver;

import io.lorrerel.channel.LorreRelStandInChannel;

public class LorreRelNaver extends LorreRelStandInChannel {
    public LorreRelNaver() {
        super("naver");
    }
}
