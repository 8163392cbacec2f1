/*
 * Subclass of AppDatabase that describes seven tables (users, org units, packages, documents, two
 * kinds of field values, configuration) and hands out one DAO object per table group. d() builds
 * the open callback: its a() runs the CREATE statements and writes the single room_master_table
 * row, and its b() compares each table with a hand-built expected description, stopping at the
 * first mismatch. c(), e(), f() and g() return the table-name list, three migration objects, an
 * empty set and an empty list per DAO interface. The seven DAO getters share one lazy,
 * double-checked creation pattern, and each one passes this instance to its DAO.
 */
package pl.fenvidor.sign.pdfsigner.application.infrastructure.database;

import android.content.Context;

import app.configuration.AcroFieldCachedValueDao;
import app.configuration.AcroFieldCachedValueDaoImpl;
import app.configuration.AcroFieldValueDao;
import app.configuration.AcroFieldValueDaoImpl;
import app.configuration.CertificateDao;
import app.configuration.ConfigurationDao;
import app.configuration.ConfigurationDaoImpl;
import app.configuration.DocumentRepositoryImpl;
import app.configuration.PackageDao;
import app.configuration.PackageDao_Impl;
import app.configuration.UsersDao;
import app.configuration.UserDaoImpl;
import app.configuration.UsersOrgUnitsDao;
import app.configuration.UserOrgUnitDaoImpl;

import f2.j_2;
import f2.q_2;
import f2.w_2;

import h2.d_2;

import migration.PlainMigration;
import migration.VariantMigration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile because the getters read it outside the lock; volatile makes sure
   * a thread that sees a non-null reference also sees the DAO's constructor writes. Each field is
   * written at most once, inside synchronized(this).
   */
  public volatile UsersDao userDao;

  public volatile UsersOrgUnitsDao userOrgUnitDao;

  public volatile PackageDao packageDao;

  /**
   * Declared as CertificateDao but filled by documentDao() with a DocumentRepositoryImpl, so that
   * class must implement CertificateDao.
   */
  public volatile CertificateDao documentDao;

  public volatile AcroFieldValueDao acroFieldValueDao;

  public volatile AcroFieldCachedValueDao acroFieldCachedValueDao;

  public volatile ConfigurationDao configurationDao;

  /**
   * Both maps are empty with capacity 0 because no table here has shadow tables and no view is
   * defined.
   */
  @Override
  public q_2 c() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The seven names are in the same order as the CREATE statements in a(), and each name matches
    // a table checked in b().
    return new q_2(this, shadowTablesMap, viewTables, "users","users_org_units","packages","documents","acro_fields_values","acro_fields_cached_values","configuration");
  }

  @Override
  public j2.b_2 d(j_2 config) {
    // The anonymous subclass supplies a() for table creation and b() for the schema check. The
    // first string after it is the same literal written into room_master_table in a(), so changing
    // one without the other leaves them out of step.
    final w_2 _openCallback = new w_2(config, new w_2.a_2(4) {
      // Every statement uses IF NOT EXISTS, so running a() against a database that already has
      // some of these tables does not fail; existing tables keep their current columns.
      @Override
      public void a(j2.a_2 _db) {
        // Users are keyed by the pair (organization, login), so two users may share a login if
        // their organizations differ.
        _db.v("CREATE TABLE IF NOT EXISTS `users` (`organization` TEXT NOT NULL, `login` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `current_org_unit_id` TEXT NOT NULL, `pin` TEXT, `allow_not_biometric_signing` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`organization`, `login`))");
        // This table and configuration use an AUTOINCREMENT integer id and are the only tables
        // without a composite or text key; the id column is not declared NOT NULL.
        _db.v("CREATE TABLE IF NOT EXISTS `users_org_units` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `organization` TEXT NOT NULL, `login` TEXT NOT NULL, `org_unit_id` TEXT NOT NULL, `org_unit_title` TEXT)");
        _db.v("CREATE TABLE IF NOT EXISTS `packages` (`package_id` TEXT NOT NULL, `organization` TEXT NOT NULL, `org_unit` TEXT NOT NULL, `login` TEXT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `is_saved` INTEGER NOT NULL, `is_integral` INTEGER NOT NULL, `created_on` TEXT NOT NULL, `saved_on` TEXT NOT NULL, PRIMARY KEY(`package_id`))");
        _db.v("CREATE TABLE IF NOT EXISTS `documents` (`package_id` TEXT NOT NULL, `document_id` TEXT NOT NULL, `document_type` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `document_goal` TEXT, `path` TEXT, `is_signed_or_read` INTEGER NOT NULL, PRIMARY KEY(`package_id`, `document_id`))");
        _db.v("CREATE TABLE IF NOT EXISTS `acro_fields_values` (`package_id` TEXT NOT NULL, `document_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`package_id`, `document_id`, `index`))");
        _db.v("CREATE TABLE IF NOT EXISTS `acro_fields_cached_values` (`package_id` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`package_id`, `name`))");
        _db.v("CREATE TABLE IF NOT EXISTS `configuration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `organization` TEXT NOT NULL, `login` TEXT, `org_unit_id` TEXT, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // room_master_table holds a single row; INSERT OR REPLACE with the fixed id 42 overwrites
        // that row on every run instead of adding one.
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd055098fdd5b50d958b47b9673a37146')");
      }

      // Compares every table found in the database with the schema expected by the entities.
      @Override
      public w_2.b_2 b(j2.a_2 _db) {
        // Each table is checked the same way: build the expected column map, empty foreign-key and
        // index sets, wrap them in d_2, then compare with d_2.a(_db, name) using equals. The order
        // is users, users_org_units, packages, documents, acro_fields_values,
        // acro_fields_cached_values, configuration.
        final HashMap<String, d_2.a_2> _columnsUsers = new HashMap<String, d_2.a_2>(7);
        // The arguments follow the CREATE statement: name, type, true where the column is NOT
        // NULL, the column's place in the primary key (organization 1, login 2 for users) or 0 if
        // it is not part of the key, a default value string, and 1.
        _columnsUsers.put("organization", new d_2.a_2("organization", "TEXT", true, 1, null, 1));
        _columnsUsers.put("login", new d_2.a_2("login", "TEXT", true, 2, null, 1));
        _columnsUsers.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUsers.put("email", new d_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsUsers.put("current_org_unit_id", new d_2.a_2("current_org_unit_id", "TEXT", true, 0, null, 1));
        _columnsUsers.put("pin", new d_2.a_2("pin", "TEXT", false, 0, null, 1));
        // "0" mirrors DEFAULT 0 in the users CREATE statement; if the declared default changes,
        // this string must change with it or the comparison fails.
        _columnsUsers.put("allow_not_biometric_signing", new d_2.a_2("allow_not_biometric_signing", "INTEGER", true, 0, "0", 1));
        // Both sets are empty because none of the CREATE statements declares a foreign key or an
        // index; adding either to a table requires entries here too.
        final HashSet<d_2.b_2> _foreignKeysUsers = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesUsers = new HashSet<d_2.d_3>(0);
        final d_2 _infoUsers = new d_2("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final d_2 _existingUsers = d_2.a(_db, "users");
        // A mismatch returns at once with false, so tables after the first failing one are not
        // compared. The message names the table and entity class, followed by the expected and the
        // found descriptions.
        if (!_infoUsers.equals(_existingUsers)) {
          return new w_2.b_2(false, "users(pl.fenvidor.sign.pdfsigner.application.infrastructure.database.entity.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, d_2.a_2> _columnsUsersOrgUnits = new HashMap<String, d_2.a_2>(5);
        // Not-null is false because the CREATE statement gives id no NOT NULL, even though it is
        // the primary key (position 1).
        _columnsUsersOrgUnits.put("id", new d_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsUsersOrgUnits.put("organization", new d_2.a_2("organization", "TEXT", true, 0, null, 1));
        _columnsUsersOrgUnits.put("login", new d_2.a_2("login", "TEXT", true, 0, null, 1));
        _columnsUsersOrgUnits.put("org_unit_id", new d_2.a_2("org_unit_id", "TEXT", true, 0, null, 1));
        _columnsUsersOrgUnits.put("org_unit_title", new d_2.a_2("org_unit_title", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysUsersOrgUnits = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesUsersOrgUnits = new HashSet<d_2.d_3>(0);
        final d_2 _infoUsersOrgUnits = new d_2("users_org_units", _columnsUsersOrgUnits, _foreignKeysUsersOrgUnits, _indicesUsersOrgUnits);
        final d_2 _existingUsersOrgUnits = d_2.a(_db, "users_org_units");
        if (!_infoUsersOrgUnits.equals(_existingUsersOrgUnits)) {
          return new w_2.b_2(false, "users_org_units(pl.fenvidor.sign.pdfsigner.application.infrastructure.database.entity.UserOrgUnit).\n"
                  + " Expected:\n" + _infoUsersOrgUnits + "\n"
                  + " Found:\n" + _existingUsersOrgUnits);
        }
        final HashMap<String, d_2.a_2> _columnsPackages = new HashMap<String, d_2.a_2>(10);
        _columnsPackages.put("package_id", new d_2.a_2("package_id", "TEXT", true, 1, null, 1));
        _columnsPackages.put("organization", new d_2.a_2("organization", "TEXT", true, 0, null, 1));
        _columnsPackages.put("org_unit", new d_2.a_2("org_unit", "TEXT", true, 0, null, 1));
        _columnsPackages.put("login", new d_2.a_2("login", "TEXT", true, 0, null, 1));
        _columnsPackages.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsPackages.put("path", new d_2.a_2("path", "TEXT", true, 0, null, 1));
        _columnsPackages.put("is_saved", new d_2.a_2("is_saved", "INTEGER", true, 0, null, 1));
        _columnsPackages.put("is_integral", new d_2.a_2("is_integral", "INTEGER", true, 0, null, 1));
        _columnsPackages.put("created_on", new d_2.a_2("created_on", "TEXT", true, 0, null, 1));
        _columnsPackages.put("saved_on", new d_2.a_2("saved_on", "TEXT", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysPackages = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesPackages = new HashSet<d_2.d_3>(0);
        final d_2 _infoPackages = new d_2("packages", _columnsPackages, _foreignKeysPackages, _indicesPackages);
        final d_2 _existingPackages = d_2.a(_db, "packages");
        if (!_infoPackages.equals(_existingPackages)) {
          return new w_2.b_2(false, "packages(pl.fenvidor.sign.pdfsigner.application.infrastructure.database.entity.PackageSnapshot).\n"
                  + " Expected:\n" + _infoPackages + "\n"
                  + " Found:\n" + _existingPackages);
        }
        final HashMap<String, d_2.a_2> _columnsDocuments = new HashMap<String, d_2.a_2>(8);
        _columnsDocuments.put("package_id", new d_2.a_2("package_id", "TEXT", true, 1, null, 1));
        _columnsDocuments.put("document_id", new d_2.a_2("document_id", "TEXT", true, 2, null, 1));
        _columnsDocuments.put("document_type", new d_2.a_2("document_type", "TEXT", true, 0, null, 1));
        _columnsDocuments.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsDocuments.put("url", new d_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsDocuments.put("document_goal", new d_2.a_2("document_goal", "TEXT", false, 0, null, 1));
        _columnsDocuments.put("path", new d_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsDocuments.put("is_signed_or_read", new d_2.a_2("is_signed_or_read", "INTEGER", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysDocuments = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesDocuments = new HashSet<d_2.d_3>(0);
        final d_2 _infoDocuments = new d_2("documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments);
        final d_2 _existingDocuments = d_2.a(_db, "documents");
        if (!_infoDocuments.equals(_existingDocuments)) {
          return new w_2.b_2(false, "documents(pl.fenvidor.sign.pdfsigner.application.infrastructure.database.entity.DocumentSnapshot).\n"
                  + " Expected:\n" + _infoDocuments + "\n"
                  + " Found:\n" + _existingDocuments);
        }
        final HashMap<String, d_2.a_2> _columnsAcroFieldsValues = new HashMap<String, d_2.a_2>(4);
        _columnsAcroFieldsValues.put("package_id", new d_2.a_2("package_id", "TEXT", true, 1, null, 1));
        _columnsAcroFieldsValues.put("document_id", new d_2.a_2("document_id", "TEXT", true, 2, null, 1));
        // index holds position 3 of the three-part key (package_id, document_id, index), so each
        // document stores at most one value per index.
        _columnsAcroFieldsValues.put("index", new d_2.a_2("index", "INTEGER", true, 3, null, 1));
        _columnsAcroFieldsValues.put("value", new d_2.a_2("value", "TEXT", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysAcroFieldsValues = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesAcroFieldsValues = new HashSet<d_2.d_3>(0);
        final d_2 _infoAcroFieldsValues = new d_2("acro_fields_values", _columnsAcroFieldsValues, _foreignKeysAcroFieldsValues, _indicesAcroFieldsValues);
        final d_2 _existingAcroFieldsValues = d_2.a(_db, "acro_fields_values");
        if (!_infoAcroFieldsValues.equals(_existingAcroFieldsValues)) {
          return new w_2.b_2(false, "acro_fields_values(pl.fenvidor.sign.pdfsigner.application.infrastructure.database.entity.AcroFieldValue).\n"
                  + " Expected:\n" + _infoAcroFieldsValues + "\n"
                  + " Found:\n" + _existingAcroFieldsValues);
        }
        final HashMap<String, d_2.a_2> _columnsAcroFieldsCachedValues = new HashMap<String, d_2.a_2>(3);
        _columnsAcroFieldsCachedValues.put("package_id", new d_2.a_2("package_id", "TEXT", true, 1, null, 1));
        // Cached values are keyed by package and field name, not by document, so one name holds
        // one value across a whole package.
        _columnsAcroFieldsCachedValues.put("name", new d_2.a_2("name", "TEXT", true, 2, null, 1));
        _columnsAcroFieldsCachedValues.put("value", new d_2.a_2("value", "TEXT", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysAcroFieldsCachedValues = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesAcroFieldsCachedValues = new HashSet<d_2.d_3>(0);
        final d_2 _infoAcroFieldsCachedValues = new d_2("acro_fields_cached_values", _columnsAcroFieldsCachedValues, _foreignKeysAcroFieldsCachedValues, _indicesAcroFieldsCachedValues);
        final d_2 _existingAcroFieldsCachedValues = d_2.a(_db, "acro_fields_cached_values");
        if (!_infoAcroFieldsCachedValues.equals(_existingAcroFieldsCachedValues)) {
          return new w_2.b_2(false, "acro_fields_cached_values(pl.fenvidor.sign.pdfsigner.application.infrastructure.database.entity.AcroFieldCachedValue).\n"
                  + " Expected:\n" + _infoAcroFieldsCachedValues + "\n"
                  + " Found:\n" + _existingAcroFieldsCachedValues);
        }
        final HashMap<String, d_2.a_2> _columnsConfiguration = new HashMap<String, d_2.a_2>(6);
        // Same pattern as users_org_units: the AUTOINCREMENT id is nullable in the description and
        // is the only key column. login and org_unit_id may be null here, unlike in the other
        // tables.
        _columnsConfiguration.put("id", new d_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsConfiguration.put("organization", new d_2.a_2("organization", "TEXT", true, 0, null, 1));
        _columnsConfiguration.put("login", new d_2.a_2("login", "TEXT", false, 0, null, 1));
        _columnsConfiguration.put("org_unit_id", new d_2.a_2("org_unit_id", "TEXT", false, 0, null, 1));
        _columnsConfiguration.put("key", new d_2.a_2("key", "TEXT", true, 0, null, 1));
        _columnsConfiguration.put("value", new d_2.a_2("value", "TEXT", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysConfiguration = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesConfiguration = new HashSet<d_2.d_3>(0);
        final d_2 _infoConfiguration = new d_2("configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final d_2 _existingConfiguration = d_2.a(_db, "configuration");
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return new w_2.b_2(false, "configuration(pl.fenvidor.sign.pdfsigner.application.infrastructure.database.entity.Configuration).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // Reached only when all seven comparisons succeed; the null second argument means there is
        // no message.
        return new w_2.b_2(true, null);
      }
    }, "d055098fdd5b50d958b47b9673a37146", "679217fc3fa39db3a84967c5b2280583");
    // The context and name come from the passed config; the name may be null, and only the context
    // is checked.
    final Context _context = config.b;
    final String _name = config.c;
    // The exception is thrown after the callback object is built but before the helper is created,
    // so a null context never reaches k2.b_2.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured helper factory must be of the expected type; the cast fails otherwise.
    final k2.c_2 _sqliteConfig = (k2.c_2) config.a;
    // The helper gets the context, name and callback built above; the callback's a() and b() run
    // only through this object.
    return new k2.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public List<g2.b_2> e(Map<Class<? extends g2.a_2>, g2.a_2> autoMigrationSpecs) {
    // Arrays.asList keeps the order given here, VariantMigration(0), PlainMigration,
    // VariantMigration(1), and returns a fixed-size list backed by the array, so callers cannot
    // add to it or remove from it.
    return Arrays.asList(new g2.b_2[]{new VariantMigration(0), new PlainMigration(), new VariantMigration(1)});
  }

  @Override
  public Set<Class<? extends g2.a_2>> f() {
    // A new empty HashSet is built on each call, so callers may modify the result without
    // affecting later calls.
    final HashSet<Class<? extends g2.a_2>> _specsSet = new HashSet<Class<? extends g2.a_2>>();
    return _specsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    // Each of the seven DAO interfaces maps to Collections.emptyList(), an immutable shared list;
    // adding to one of these lists throws UnsupportedOperationException.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UsersDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UsersOrgUnitsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PackageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CertificateDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AcroFieldValueDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AcroFieldCachedValueDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ConfigurationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the unsynchronized read serves the common case without locking,
   * and the second null check inside synchronized(this) stops two racing threads from each
   * building a DAO. After the first call, every call returns the same instance.
   */
  @Override
  public AcroFieldCachedValueDao acroFieldCachedValueDao() {
    if (acroFieldCachedValueDao != null) {
      return acroFieldCachedValueDao;
    } else {
      synchronized(this) {
        if(acroFieldCachedValueDao == null) {
          // The DAO receives this database instance, so all DAOs created here share it.
          acroFieldCachedValueDao = new AcroFieldCachedValueDaoImpl(this);
        }
        return acroFieldCachedValueDao;
      }
    }
  }

  @Override
  public AcroFieldValueDao acroFieldValueDao() {
    // Same double-checked pattern as acroFieldCachedValueDao(); only the first successful call
    // constructs AcroFieldValueDaoImpl.
    if (acroFieldValueDao != null) {
      return acroFieldValueDao;
    } else {
      synchronized(this) {
        if(acroFieldValueDao == null) {
          acroFieldValueDao = new AcroFieldValueDaoImpl(this);
        }
        return acroFieldValueDao;
      }
    }
  }

  @Override
  public ConfigurationDao configurationDao() {
    // Same double-checked pattern; the lock is the database object itself, so this getter and the
    // others serialize their first creation against each other.
    if (configurationDao != null) {
      return configurationDao;
    } else {
      synchronized(this) {
        if(configurationDao == null) {
          configurationDao = new ConfigurationDaoImpl(this);
        }
        return configurationDao;
      }
    }
  }

  @Override
  public CertificateDao documentDao() {
    // Same double-checked pattern, filling the CertificateDao-typed field with a
    // DocumentRepositoryImpl.
    if (documentDao != null) {
      return documentDao;
    } else {
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new DocumentRepositoryImpl(this);
        }
        return documentDao;
      }
    }
  }

  @Override
  public PackageDao packageDao() {
    // Same double-checked pattern; later calls return the cached PackageDao_Impl without taking
    // the lock.
    if (packageDao != null) {
      return packageDao;
    } else {
      synchronized(this) {
        if(packageDao == null) {
          packageDao = new PackageDao_Impl(this);
        }
        return packageDao;
      }
    }
  }

  @Override
  public UsersDao userDao() {
    // Same double-checked pattern, creating UserDaoImpl once per database instance.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public UsersOrgUnitsDao userOrgUnitDao() {
    // Same double-checked pattern, creating UserOrgUnitDaoImpl once per database instance.
    if (userOrgUnitDao != null) {
      return userOrgUnitDao;
    } else {
      synchronized(this) {
        if(userOrgUnitDao == null) {
          userOrgUnitDao = new UserOrgUnitDaoImpl(this);
        }
        return userOrgUnitDao;
      }
    }
  }
}
