package com.radiusnetworks.flybuy.api.mapbox;

import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxRetrieveResponse;
import com.radiusnetworks.flybuy.api.mapbox.model.GetSearchBoxSuggestionsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The place-search endpoints, relative to MapboxClient's base URL. */
public interface MapboxService {
    /** Suggestions for a query text, of the given types, ranked near proximity ("lon,lat") when it is sent. */
    @GET("suggest")
    Call<GetSearchBoxSuggestionsResponse> geocode(@Query("q") String query, @Query("language") String language,
                                                  @Query("types") List<String> types, @Query("proximity") String proximity);

    /** One suggested place, with its coordinates. */
    @GET("retrieve/{id}")
    Call<GetSearchBoxRetrieveResponse> retrievePlace(@Path("id") String placeId);
}
