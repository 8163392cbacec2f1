package api.upload;

import r6.f0_2;
import r6.u_2;

import wa.b_2;

import za.l_2;
import za.o_2;
import za.q_2;

/**
 * Single endpoint on the relative path "upload" that takes one file part.
 */
public interface UploadApi {
    @l_2
    @o_2("upload")
    b_2<f0_2> upload(@q_2 u_2.b_2 file);
}
