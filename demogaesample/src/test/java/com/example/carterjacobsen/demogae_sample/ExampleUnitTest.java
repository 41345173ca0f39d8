package com.example.carterjacobsen.demogae_sample;

import org.junit.Assert;
import org.junit.Test;

/**
 * Example local unit test, which will execute on the development machine (host).
 */
public class ExampleUnitTest {
    @Test
    public void addition_isCorrect() throws Exception {
        // Checks only that the test runner works and exercises no app code.
        Assert.assertEquals(4, 2 + 2);
    }
}
