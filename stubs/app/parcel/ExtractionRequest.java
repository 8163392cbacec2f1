// Stand-in: Play Core asset-pack internals: an object the asset-pack components are built from, under the project's
// name app.parcel.ExtractionRequest (the code only passes it on).
package app.parcel;

public class ExtractionRequest {
}
