/*
 * Checks the app's Room database through its DAOs on a fresh in-memory instance that is built
 * before each test and closed after it, so no rows carry from one test to the next. Every suspend
 * DAO call goes through await, which blocks the test thread until the call finishes. Flows are
 * read with FlowKt.first, which takes their current emission. The four tests cover user PIN and
 * profile updates, the chosen unit and replacement of a user's units, saving and deleting a
 * package snapshot, and storing and deleting form field values.
 */
package pl.fenvidor.sign.pdfsigner.application.infrastructure.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import app.model.AcroFieldCachedValue;
import app.model.AcroFieldValue;
import app.model.PackageSnapshot;
import app.model.User;
import app.model.UserOrgUnit;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the jobs keep in the app's database: a PIN for offline sign-in, the chosen unit, the
 * saved packages shelf and the values of form fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    /**
     * assertEquals on ZonedDateTime also compares the zone, so the checks on snapshot times below
     * expect stored times to come back with this same zone.
     */
    private static final ZonedDateTime CREATED = ZonedDateTime.of(2024, 3, 1, 10, 15, 0, 0, ZoneId.of("Europe/Warsaw"));

    private AppDatabase db;

    /** Runs one suspend DAO call to its end on the test thread. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        // The DAO call gets runBlocking's continuation, so the call's result, or its suspension,
        // becomes the block's result, and runBlocking waits until it resumes; the cast is
        // unchecked because a suspend call returns Object in Java.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // An in-memory database holds nothing on disk, so each test starts with empty tables.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).build();
    }

    @After
    public void close() {
        // Closing the in-memory database discards its content along with the connection.
        db.close();
    }

    @Test
    public void pinSavedAtSignInIsFoundAgainAndKeptOnTheNextSignIn() throws Exception {
        // First sign-in stores the user; the PIN is set with the login as typed.
        await(c -> db.userDao().insertUserOrUpdateNameAndEmailAndOrgUnit(new User("acme", "Jan", "Jan K", "jan@acme.test", "u1", null, false), c));
        // The user was stored with login "Jan", changePin gets "JAN" and findUser gets "jan", so
        // the test expects both calls to match logins without regard to case.
        await(c -> db.userDao().changePin("acme", "JAN", "4321", c));
        User user = await(c -> db.userDao().findUser("acme", "jan", c));
        assertEquals("4321", user.pin);

        // Signing in again updates name and email, the PIN stays.
        await(c -> db.userDao().insertUserOrUpdateNameAndEmailAndOrgUnit(new User("acme", "jan", "Jan Kowalski", "jk@acme.test", "u1", null, false), c));
        // This lookup finds the user only if the second insert replaced the stored email.
        User again = await(c -> db.userDao().findUserByEmail("acme", "jk@acme.test", c));
        assertEquals("Jan Kowalski", again.name);
        // The PIN set earlier must survive the insert-or-update, which changes name, email and
        // unit only.
        assertEquals("4321", again.pin);
        // The same login under a different first key must not match, so users are told apart by
        // both keys.
        assertNull(await(c -> db.userDao().findUser("other", "jan", c)));
    }

    @Test
    public void chosenUnitIsReadBack() throws Exception {
        await(c -> db.userDao().insertUserOrUpdateNameAndEmailAndOrgUnit(new User("acme", "jan", "Jan", null, "u1", null, false), c));
        List<UserOrgUnit> units = Arrays.asList(new UserOrgUnit(null, "acme", "jan", "u1", "Unit 1"), new UserOrgUnit(null, "acme", "jan", "u2", "Unit 2"));
        await(c -> db.userOrgUnitDao().updateUserOrgUnits("acme", "jan", units, c));

        // The user was inserted with "u2" not current ("u1"); changeOrgUnitId switches the current
        // unit to the second stored one.
        await(c -> db.userDao().changeOrgUnitId("acme", "jan", "u2", c));
        User user = await(c -> db.userDao().findUser("acme", "jan", c));
        assertEquals("u2", user.currentOrgUnitId);
        // The unit row is looked up by the user's current id, which ties the user row to the
        // stored unit list.
        UserOrgUnit unit = await(c -> db.userOrgUnitDao().findUserOrgUnit("acme", "jan", user.currentOrgUnitId, c));
        assertEquals("Unit 2", unit.orgUnitTitle);

        // Storing the units again replaces them.
        await(c -> db.userOrgUnitDao().updateUserOrgUnits("acme", "jan", Arrays.asList(new UserOrgUnit(null, "acme", "jan", "u3", null)), c));
        List<UserOrgUnit> stored = await(c -> db.userOrgUnitDao().findUserOrgUnits("acme", "jan", c));
        // Only one row is left after storing the list again with "u3" alone, so updateUserOrgUnits
        // drops u1 and u2 rather than adding to them.
        assertEquals(1, stored.size());
        assertEquals("u3", stored.get(0).orgUnitId);
    }

    @Test
    public void packageIsSavedListedAndDeleted() throws Exception {
        PackageSnapshot snapshot = new PackageSnapshot("p1", "acme", "u1", "jan", "working copy", "/packages/p1", false, true, CREATED, CREATED);
        await(c -> db.packageDao().insertPackage(snapshot, c));
        // getSavedPackages with false lists this snapshot, so it starts out not saved; list
        // equality checks every field, both times included.
        List<PackageSnapshot> unsaved = await(c -> db.packageDao().getSavedPackages("acme", "jan", "u1", false, c));
        assertEquals(Arrays.asList(snapshot), unsaved);

        ZonedDateTime savedOn = CREATED.plusHours(2);
        // One call renames the package, marks it saved and stamps savedOn, here two hours after
        // CREATED.
        await(c -> db.packageDao().updateSavedState("p1", "contract", true, savedOn, c));
        PackageSnapshot saved = await(c -> db.packageDao().findPackage("p1", c));
        assertEquals("contract", saved.name);
        assertTrue(saved.isSaved);
        assertEquals(savedOn, saved.savedOn);
        // createdOn must be left as it was by the saved-state update.
        assertEquals(CREATED, saved.createdOn);
        // first takes the flow's initial emission and then stops collecting, so await returns
        // instead of waiting for more changes.
        List<PackageSnapshot> shelf = await(c -> FlowKt.first(db.packageDao().observeUserPackages("acme", "jan"), c));
        assertEquals(Arrays.asList(saved), shelf);

        await(c -> db.packageDao().deletePackage("p1", c));
        assertNull(await(c -> db.packageDao().findPackage("p1", c)));
        // The flow read after the delete must emit an empty list, not the removed snapshot.
        List<PackageSnapshot> empty = await(c -> FlowKt.first(db.packageDao().observeUserPackages("acme", "jan"), c));
        assertTrue(empty.isEmpty());
    }

    @Test
    public void fieldValuesAreStoredAndRestored() throws Exception {
        await(c -> db.acroFieldValueDao().insert(new AcroFieldValue("p1", "d1", 0, "Jan"), c));
        await(c -> db.acroFieldValueDao().insert(new AcroFieldValue("p1", "d2", 0, "other document"), c));
        // The upsert has the same package, document and index as the first insert, and the next
        // read expects a single "Jan Kowalski" row, so it must replace "Jan" rather than add to
        // it.
        await(c -> db.acroFieldValueDao().upsert(new AcroFieldValue("p1", "d1", 0, "Jan Kowalski"), c));
        List<AcroFieldValue> values = await(c -> db.acroFieldValueDao().getValuesByDocument("p1", "d1", c));
        assertEquals(Arrays.asList(new AcroFieldValue("p1", "d1", 0, "Jan Kowalski")), values);
        await(c -> db.acroFieldValueDao().deleteByPackageAndDocument("p1", "d1", c));
        // The delete was for "d1" only, so the "d2" value in the same package must remain.
        List<AcroFieldValue> left = await(c -> db.acroFieldValueDao().getValuesByDocument("p1", "d2", c));
        assertEquals(1, left.size());

        await(c -> db.acroFieldCachedValueDao().insert(new AcroFieldCachedValue("p1", "name", "Jan"), c));
        List<AcroFieldCachedValue> cached = await(c -> db.acroFieldCachedValueDao().getByPackageId("p1", c));
        assertEquals(Arrays.asList(new AcroFieldCachedValue("p1", "name", "Jan")), cached);
        // Cached values are cleared by package id alone, whatever their field names.
        await(c -> db.acroFieldCachedValueDao().deleteByPackageId("p1", c));
        List<AcroFieldCachedValue> none = await(c -> db.acroFieldCachedValueDao().getByPackageId("p1", c));
        assertTrue(none.isEmpty());
    }
}
