package api2;

import r6.f0_2;

import wa.b_2;

import za.f_2;
import za.w_2;
import za.y_2;

public interface FileApi {
    /**
     * The path to fetch comes from the relativeUrl argument rather than from the annotation.
     */
    @f_2
    @w_2
    b_2<f0_2> fetchFile(@y_2 String relativeUrl);
}
