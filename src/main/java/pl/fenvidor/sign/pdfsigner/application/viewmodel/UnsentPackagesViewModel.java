/*
 * Keeps the unsent package service for the unsent packages screen and adds no state or logic of
 * its own.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel;

import android.app.Application;

import app.signing.UnsentPackageService;

import y1.b_2;

public final class UnsentPackagesViewModel extends b_2 {
    public final UnsentPackageService unsentPackageService;

    public UnsentPackagesViewModel(
            Application app,
            UnsentPackageService unsentPackageService
    ) {
        super(app);
        this.unsentPackageService = unsentPackageService;
    }
}
