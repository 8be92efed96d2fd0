// Stand-in for the face SDK's object-storage credentials and naming.
package com.dtf.face.config;

public class OSSConfig {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String BucketName;
    public String FileNamePrefix;
    public String OssEndPoint;
    public String backupOssEndPoint;
    public String backupBucketName;
    public String chameleonFileNamePrefix;
    public boolean useOSSAsPossible;
}
