package com.evdenor.fp_import.classes

/** The wait-for block of an import step is the app's teamimport one. */
typealias FPImportWebStepsWaitFor = com.evdenor.myplaybookmlb.teamimport.FPImportWebStepsWaitFor
