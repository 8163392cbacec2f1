// Stand-in: com.google.gson.JsonElement under its minified name j4.m_2: a = getAsJsonObject (as j4.m_2.Obj,
// whose e is JsonObject.get), c = getAsLong, d = getAsString.
package j4;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class m_2 {

    public final JsonElement real;

    public m_2(JsonElement real) {
        this.real = real;
    }

    public static m_2 of(JsonElement element) {
        return element == null ? null : new m_2(element);
    }

    public Obj a() {
        return new Obj(real.getAsJsonObject());
    }

    public long c() {
        return real.getAsLong();
    }

    public String d() {
        return real.getAsString();
    }

    // Stand-in: com.google.gson.JsonObject (e = get).
    public static final class Obj extends m_2 {

        public final JsonObject object;

        public Obj(JsonObject object) {
            super(object);
            this.object = object;
        }

        public m_2 e(String memberName) {
            return of(object.get(memberName));
        }
    }
}
