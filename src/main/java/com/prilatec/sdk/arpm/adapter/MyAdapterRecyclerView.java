/*
 * The adapter of ARPMActivity's mediation list; the activity only declares a field of this type.
 */
package com.prilatec.sdk.arpm.adapter;

public class MyAdapterRecyclerView {
}
