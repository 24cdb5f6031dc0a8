/*
 * On each call to a(Context) the receiver first hands the context to
 * BootReceiver.Companion.handleBoot with the tag "APP UPDATED", then reads the app's own
 * versionName and writes a five-line banner through wj.b_2.a. Each banner line is guarded by the
 * same three checks, so the banner is either written line by line or dropped line by line.
 */
package com.michaelflisar.everywherelauncher.service.receivers;

import android.content.Context;

import cd.b_2;

import hi.l_2;

import java.util.Objects;

import nd.f_2;

import pd.a_2;

public final class OwnPackageReceiver extends b_2 {

    @Override
    public void a(Context context) {
        BootReceiver.Companion.handleBoot(context, "APP UPDATED");

        // Starts empty so that a failed package lookup still leaves a printable value; the banner
        // then reads "- Updated to VERSION " with nothing after it.
        String version = "";
        try {
            // Flag 0 asks for no extra package details; only versionName is needed. A null
            // versionName would print as "null" once concatenated.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // version stays empty if the package info can't be read
        }
        f_2 logger = f_2.a;
        // A line is written only when logger.e() is true and wj.b_2.h() is above zero.
        if (logger.e() && wj.b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            // A missing filter lets the line through; only a filter that explicitly returns FALSE
            // suppresses it.
            if (!Objects.equals(filter == null ? null : Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()), Boolean.FALSE)) {
                wj.b_2.a("-");
            }
        }
        if (logger.e() && wj.b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter == null ? null : Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()), Boolean.FALSE)) {
                wj.b_2.a("--------------------");
            }
        }
        if (logger.e() && wj.b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter == null ? null : Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()), Boolean.FALSE)) {
                wj.b_2.a("- Updated to VERSION " + version);
            }
        }
        if (logger.e() && wj.b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter == null ? null : Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()), Boolean.FALSE)) {
                wj.b_2.a("--------------------");
            }
        }
        if (logger.e() && wj.b_2.h() > 0) {
            l_2<String, Boolean> filter = logger.f();
            if (!Objects.equals(filter == null ? null : Boolean.valueOf(filter.j(new a_2(null, 0).b()).booleanValue()), Boolean.FALSE)) {
                wj.b_2.a("-");
            }
        }
    }
}
