package com.selvotec.internethospital.checklist;

/**
 * Posted when check results have been uploaded for a check sheet; the sheet's page and the
 * conversation reload on it.
 */
public class UploadCheckEvent {
}
