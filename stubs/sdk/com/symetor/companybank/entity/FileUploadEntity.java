// Stand-in for the CCB bank module's FileUploadEntity (com.symetor.companybank, not on Maven Central):
// the form fields sent with an identity card picture.
package com.symetor.companybank.entity;

public class FileUploadEntity {
    public String USERID;
    public String BRANCHID;
    public String TXCODE;
    public String File_Date;
    public String CCB_IBSVersion;
    public String ACTION;
    public String File_Nm;
}
