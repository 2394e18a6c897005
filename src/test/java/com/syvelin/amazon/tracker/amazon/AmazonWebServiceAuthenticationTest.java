/*
 * Checks that AmazonWebServiceAuthentication.create hands back its three arguments unchanged, each
 * through its matching getter.
 */
package com.syvelin.amazon.tracker.amazon;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AmazonWebServiceAuthenticationTest {
    @Test
    public void createKeepsTheCredentialsAsGiven() {
        AmazonWebServiceAuthentication authentication = AmazonWebServiceAuthentication.create("tag-20", "access", "");
        assertEquals("tag-20", authentication.getAssociateTag());
        assertEquals("access", authentication.getAwsAccessKey());
        assertEquals("", authentication.getAwsSecretKey());
    }
}
