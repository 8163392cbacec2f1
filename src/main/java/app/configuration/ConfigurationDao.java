/*
 * Declares the operations on Configuration entries: insert one, update taking key, code and value
 * strings, fetch a list by those three strings or by package id, and delete by package id. Each
 * method takes a continuation as its last parameter and returns Object.
 */
package app.configuration;

import a5.l_2;
import c5.d_2;
import app.model.Configuration;

import java.util.List;

/**
 * Data access object for {@link Configuration} entries.
 */
public interface ConfigurationDao {
    Object insert(Configuration configuration, kotlin.coroutines.Continuation<? super Long> continuation);

    Object update(String key, String code, String value, kotlin.coroutines.Continuation<? super l_2> continuation);

    Object getByKeys(String key, String code, String value,
                        final kotlin.coroutines.Continuation<? super List<Configuration>> continuation);

    Object getByPackage(String packageId, final kotlin.coroutines.Continuation<? super List<Configuration>> continuation);

    Object deleteByPackage(String packageId, kotlin.coroutines.Continuation<? super l_2> continuation);
}
