package com.evdenor.fp_import.classes

/** The success block of an import step is the app's teamimport one. */
typealias FPImportWebStepsSuccess = com.evdenor.myplaybookmlb.teamimport.FPImportWebStepsSuccess
