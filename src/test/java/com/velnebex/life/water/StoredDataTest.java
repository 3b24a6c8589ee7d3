package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import api.client.RetrofitFactory;
import app.constant.ApiEndpoint;
import app.preference.AppPreferenceManager;
import app.preference.JsonFileStore;
import app.prefs.EncryptedPrefs;

import com.velnebex.life.water.entity.api.response.WaterStationsGetAllResEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under every job that keeps or sends data: encrypted values, offline copies, the base URL. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

  /** Each value is stored encrypted with a fresh IV, so the same key never looks the same twice. */
  @Test
  public void preferencesKeepValuesEncryptedWithAFreshIvEach() {
    EncryptedPrefs prefs = AppPreferenceManager.getInstance();
    prefs.saveApiKey("session-key");
    String first = prefs.prefs.getString("apiKey", "");
    prefs.saveApiKey("session-key");
    String second = prefs.prefs.getString("apiKey", "");
    assertNotEquals(first, second);
    assertFalse(second.contains("session-key"));
    assertEquals("session-key", AppPreferenceManager.getApiKey());
  }

  /** What a reply saved under its endpoint's file is read back; a broken file reads as nothing. */
  @Test
  public void cachedRepliesAreReadBackAndBrokenOnesIgnored() {
    assertNull(AppPreferenceManager.getCachedStations());
    String file = ApiEndpoint.WATER_STATIONS_GET_ALL.getFileName();
    new JsonFileStore().save(file, "{\"resultCode\":0,\"count\":1,\"waterStations\":[{\"facilityName\":\"A\"}]}");
    WaterStationsGetAllResEntity cached = AppPreferenceManager.getCachedStations();
    assertEquals("A", cached.getWaterStations().get(0).getFacilityName());
    new JsonFileStore().save(file, "{\"waterStations\":");
    assertNull(AppPreferenceManager.getCachedStations());
  }

  /** Relative endpoint paths need a base URL that ends in a slash. */
  @Test
  public void baseUrlWithoutTrailingSlashIsRefused() {
    assertThrows(IllegalArgumentException.class, () -> new RetrofitFactory().create("http://127.0.0.1:18480/ja"));
  }
}
