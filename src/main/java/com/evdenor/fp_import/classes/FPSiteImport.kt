package com.evdenor.fp_import.classes

/** The import site of the fp_import screens is the app's teamimport SiteImport. */
typealias FPSiteImport = com.evdenor.myplaybookmlb.teamimport.SiteImport
