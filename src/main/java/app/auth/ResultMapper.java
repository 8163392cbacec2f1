/*
 * Shared mapper that wraps a raw f0_2 response in a RestService.RequestResult whose second
 * component is null; fetchUrl passes it to the generic request.
 */
package app.auth;

import authrest.RestService;
import app.function.l_2;
import l5.j_2;
import r6.f0_2;

public final class ResultMapper
    extends j_2
    implements l_2
{
    public static final ResultMapper INSTANCE = new ResultMapper();


    public ResultMapper()
    {
        super( 1 );
    }


    @Override
    public Object q( Object fileResponse )
    {
        return new RestService.RequestResult<>( (f0_2) fileResponse, null );
    }
}
