/*
 * Holds an associate tag and an access and secret key pair in final fields, each exposed through a
 * getter. The constructor is private, so instances come only from the static create factory and
 * cannot change after creation.
 */
package com.syvelin.amazon.tracker.amazon;

@SuppressWarnings({"HardcodedFileSeparator", "UnusedDeclaration"})
public final class AmazonWebServiceAuthentication {

    private final String associateTag;
    private final String awsAccessKey;
    private final String awsSecretKey;

    private AmazonWebServiceAuthentication(final String associateTag, final String awsAccessKey, final String awsSecretKey) {
        this.associateTag = associateTag;
        this.awsAccessKey = awsAccessKey;
        this.awsSecretKey = awsSecretKey;
    }

    // The values are stored exactly as given, because create performs no checks, so null or empty
    // input is kept.
    public static AmazonWebServiceAuthentication create(final String associateTag, final String awsAccessKey,
                                                        final String awsSecretKey) {
        return new AmazonWebServiceAuthentication(associateTag, awsAccessKey, awsSecretKey);
    }

    public String getAssociateTag() {
        return associateTag;
    }

    public String getAwsAccessKey() {
        return awsAccessKey;
    }

    public String getAwsSecretKey() {
        return awsSecretKey;
    }
}
