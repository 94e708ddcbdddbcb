/*
 * Describes one GraphQL query, Initialize, that takes two required string variables and returns a
 * nested tree of read-only result objects. A caller builds InitializeQuery through its constructor
 * or Builder, which stores both values in Variables, while the query text, operation id and name
 * are fixed constants the client reads through the overridden methods. To decode a response,
 * responseFieldMapper supplies Data.Mapper, which reads the initialize object and hands each
 * nested object or list item to the Mapper of the matching inner class. Each result class keeps a
 * $responseFields table whose indices its marshaller and Mapper share, and caches its toString and
 * hash code once computed.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The three type arguments of Query are the raw response data, the data handed back to callers and
 * the variables; both data types are Data here, so wrapData has nothing to convert. One instance
 * holds one pair of variable values and can be reused for repeated requests with those same
 * values.
 */
public final class InitializeQuery implements Query<InitializeQuery.Data, InitializeQuery.Data, InitializeQuery.Variables> {
  /**
   * Query text sent to the server. Its selection set has to line up with the $responseFields
   * tables of the inner classes: each selected field appears there under the same response name
   * and in the same order, and every selected object also asks for __typename, which each nested
   * result class except Data stores as a required value. Adding or dropping a field here means
   * changing the matching table, constructor, marshaller, Mapper, equals, hashCode and toString
   * together.
   */
  public static final String OPERATION_DEFINITION = "query Initialize($projectId: String!, $storeId: String!) {\n"
      + "  initialize(projectId: $projectId, storeId: $storeId) {\n"
      + "    __typename\n"
      + "    platform\n"
      + "    country\n"
      + "    language\n"
      + "    remote_ip\n"
      + "    sendbox\n"
      + "    project {\n"
      + "      __typename\n"
      + "      app_id {\n"
      + "        __typename\n"
      + "        google\n"
      + "        one\n"
      + "        galaxy\n"
      + "      }\n"
      + "      public_key {\n"
      + "        __typename\n"
      + "        google\n"
      + "        one\n"
      + "      }\n"
      + "      ncp {\n"
      + "        __typename\n"
      + "        objectstorage_access_key\n"
      + "        objectstorage_secret_key\n"
      + "        sens_push_service_id\n"
      + "        sens_push_access_key\n"
      + "        sens_push_secret_key\n"
      + "      }\n"
      + "      hash_key\n"
      + "    }\n"
      + "    maintenance {\n"
      + "      __typename\n"
      + "      store {\n"
      + "        __typename\n"
      + "        google\n"
      + "        one\n"
      + "        galaxy\n"
      + "      }\n"
      + "      store_id\n"
      + "      message {\n"
      + "        __typename\n"
      + "        default\n"
      + "        lang\n"
      + "        value\n"
      + "      }\n"
      + "      url\n"
      + "    }\n"
      + "    update {\n"
      + "      __typename\n"
      + "      store_id\n"
      + "      version\n"
      + "      version_code\n"
      + "      is_force\n"
      + "      project_id {\n"
      + "        __typename\n"
      + "        app_id {\n"
      + "          __typename\n"
      + "          google\n"
      + "          one\n"
      + "          galaxy\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    itemlist {\n"
      + "      __typename\n"
      + "      google {\n"
      + "        __typename\n"
      + "        store_item_id\n"
      + "      }\n"
      + "      one {\n"
      + "        __typename\n"
      + "        store_item_id\n"
      + "      }\n"
      + "      galaxy {\n"
      + "        __typename\n"
      + "        store_item_id\n"
      + "      }\n"
      + "    }\n"
      + "    config {\n"
      + "      __typename\n"
      + "      key\n"
      + "      value\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Fixed identifier for this operation, reported alongside the text. operationId returns the same
   * literal rather than this constant, so the two must be edited together or the class would
   * report two different ids.
   */
  public static final String OPERATION_ID = "8991aaf0da409a21420ebbb3763350fc6db56b62e89d5534af2363ab8460fadd";

  /**
   * The document sent is exactly the operation definition, with nothing appended, so queryDocument
   * returns the text above unchanged.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Single shared name object; the returned name matches the operation name written after the
   * query keyword in the text, and both have to stay the same if either is renamed.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Initialize";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables on this query
   * returns the same object.
   */
  private final InitializeQuery.Variables variables;

  /**
   * Both values are checked before Variables is built, because the Variables constructor stores
   * whatever it receives without checking; a null here is rejected with the message naming the
   * missing argument.
   */
  public InitializeQuery(@NotNull String projectId, @NotNull String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new InitializeQuery.Variables(projectId, storeId);
  }

  /**
   * Returns a literal equal to OPERATION_ID instead of reading the constant, so a change to one
   * must be repeated in the other.
   */
  @Override
  public String operationId() {
    return "8991aaf0da409a21420ebbb3763350fc6db56b62e89d5534af2363ab8460fadd";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity conversion: the query's wrapped data type is Data itself, so the parsed object
   * reaches callers untouched.
   */
  @Override
  public InitializeQuery.Data wrapData(InitializeQuery.Data data) {
    return data;
  }

  /**
   * Returns the stored Variables instance itself; since its map is exposed only as an unmodifiable
   * view and its fields are final, callers cannot alter the values through it.
   */
  @Override
  public InitializeQuery.Variables variables() {
    return variables;
  }

  /**
   * Builds a fresh Data.Mapper on each call; constructing it also constructs the Initialize.Mapper
   * it holds, and that one in turn builds every nested Mapper down the tree, so one call sets up
   * the whole chain of readers needed for a response.
   */
  @Override
  public ResponseFieldMapper<InitializeQuery.Data> responseFieldMapper() {
    return new InitializeQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for the fluent construction path; the returned Builder starts with both values
   * unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder used to collect the two variables before a query exists. Its fields start as
   * null despite their annotation, so build is the place where missing values are caught; setters
   * may be called in any order and any number of times, the last value winning.
   */
  public static final class Builder {
    private @NotNull String projectId;

    private @NotNull String storeId;

    Builder() {
    }

    /**
     * Stores the value as given, without a null check; a null only surfaces when build runs.
     */
    public Builder projectId(@NotNull String projectId) {
      this.projectId = projectId;
      return this;
    }

    /**
     * Same as projectId: no check on entry, the last value set is the one build uses.
     */
    public Builder storeId(@NotNull String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Rejects a builder where either setter was never called or was given null, then defers to the
     * public constructor, which repeats the same two checks before creating Variables.
     */
    public InitializeQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new InitializeQuery(projectId, storeId);
    }
  }

  /**
   * Immutable carrier for the two variable values. It exposes them three ways that must agree:
   * typed getters, a name-to-value map, and a marshaller that writes them under the same names
   * used as $projectId and $storeId in the query text.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion order is kept, so the map lists projectId before storeId, the same order the
     * marshaller writes them; transient keeps it out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String projectId;

    private final @NotNull String storeId;

    /**
     * Package-private and unchecked; both public creation paths reject nulls before reaching here.
     * Fields and map entries are filled from the same arguments, so they cannot disagree.
     */
    Variables(@NotNull String projectId, @NotNull String storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
    }

    public @NotNull String projectId() {
      return projectId;
    }

    public @NotNull String storeId() {
      return storeId;
    }

    /**
     * Wraps the backing map in a read-only view on each call; attempts to put into the returned
     * map fail, while the backing map itself is only written in the constructor.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the two values as GraphQL string inputs, keyed by the variable names declared in the
     * query text; renaming a variable there requires changing these keys, the map keys and the
     * argument map in Data.$responseFields.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the response: holds only the initialize object, which may be null when the server
   * returns none. Equality, hashing and text form are derived from that single field and cached.
   */
  public static class Data implements Operation.Data {
    /**
     * One descriptor for the top-level field. Its argument map does not hold literal values; each
     * entry marks the argument as a variable reference by name, so the values in Variables are the
     * ones tied to the field. The true flag marks the field as optional, which is why the field
     * below is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("initialize", "initialize", new UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no initialize object; every method on Data checks for that
     * before touching it.
     */
    final @Nullable Initialize initialize;

    /**
     * Cached text form, built lazily on the first toString call. volatile makes a finished string
     * visible to other threads; two threads racing may both build it, but they produce equal text.
     */
    private volatile String $toString;

    /**
     * Cached hash; meaningful only once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Set after $hashCode is stored; since both are volatile, a thread that reads true here also
     * sees the stored hash rather than the default zero.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Initialize initialize) {
      this.initialize = initialize;
    }

    public @Nullable Initialize initialize() {
      return this.initialize;
    }

    /**
     * Each call returns a new marshaller bound to this object's field. For a null initialize the
     * writer receives a null marshaller for the field instead of a nested one, which is how an
     * absent object is written back.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], initialize != null ? initialize.marshaller() : null);
        }
      };
    }

    /**
     * Builds the text once and reuses it; the nested Initialize contributes its own cached
     * toString, and a null field prints as null.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
            + "initialize=" + initialize
            + "}";
      }
      return $toString;
    }

    /**
     * Identity first as a shortcut, then a null-aware comparison of the one field, so two Data
     * objects that both hold null are equal; anything that is not a Data is unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.initialize == null) ? (that.initialize == null) : this.initialize.equals(that.initialize));
      }
      return false;
    }

    /**
     * Multiplies by 1000003 and XORs in the field's hash, with null counting as 0. For a null
     * initialize the result is 1 * 1000003 ^ 0 = 1000003. The cached value stays correct only
     * while the object graph below it is left unchanged.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (initialize == null) ? 0 : initialize.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads a whole response into a Data tree. The nested Initialize.Mapper is created once per
     * Data.Mapper and reused for every map call, which works because none of the mappers in this
     * class keep state between calls.
     */
    public static final class Mapper implements ResponseFieldMapper<InitializeQuery.Data> {
      final Initialize.Mapper initializeFieldMapper = new Initialize.Mapper();

      /**
       * Reads the single top-level field through the shared descriptor, so the variable references
       * in its argument map are the ones applied; the nested reader is handed to the Initialize
       * mapper, and whatever comes back, null included, is wrapped in a new Data.
       */
      @Override
      public InitializeQuery.Data map(ResponseReader reader) {
        final Initialize initialize = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Initialize>() {
          @Override
          public Initialize read(ResponseReader reader) {
            return initializeFieldMapper.map(reader);
          }
        });
        return new InitializeQuery.Data(initialize);
      }
    }
  }

  /**
   * Main payload of the response: five scalar fields plus four nested objects and one list of
   * Config items. Only __typename is required; every other field is optional and stored as null
   * when absent.
   */
  public static class Initialize {
    /**
     * Eleven descriptors in query order. The marshaller and Mapper address them by position, index
     * 0 to 10, so inserting or reordering an entry shifts every later index and needs matching
     * changes in both places. Only index 0 is flagged as required (false); the rest carry true.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("platform", "platform", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("language", "language", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("remote_ip", "remote_ip", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("sendbox", "sendbox", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("project", "project", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("maintenance", "maintenance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("update", "update", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("itemlist", "itemlist", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("config", "config", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; the constructor rejects null, which is why equals and hashCode use it without a
     * null check.
     */
    final @NotNull String __typename;

    final @Nullable String platform;

    final @Nullable String country;

    final @Nullable String language;

    final @Nullable String remote_ip;

    /**
     * Boxed so that a missing value can be told apart from false; callers must handle null before
     * unboxing.
     */
    final @Nullable Boolean sendbox;

    final @Nullable Project project;

    final @Nullable Maintenance maintenance;

    final @Nullable Update update;

    final @Nullable Itemlist itemlist;

    /**
     * Each element is a Config; the list itself may be null. The marshaller casts every element to
     * Config and calls it, so a list containing null or another type would fail there.
     */
    final @Nullable List<Config> config;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, matching the single required entry in $responseFields; all other
     * arguments are stored as given, including the config list object itself.
     */
    public Initialize(@NotNull String __typename, @Nullable String platform, @Nullable String country,
        @Nullable String language, @Nullable String remote_ip, @Nullable Boolean sendbox,
        @Nullable Project project, @Nullable Maintenance maintenance, @Nullable Update update,
        @Nullable Itemlist itemlist, @Nullable List<Config> config) {
      // The check returns its argument, so validation and assignment happen in one step.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.platform = platform;
      this.country = country;
      this.language = language;
      this.remote_ip = remote_ip;
      this.sendbox = sendbox;
      this.project = project;
      this.maintenance = maintenance;
      this.update = update;
      this.itemlist = itemlist;
      this.config = config;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String platform() {
      return this.platform;
    }

    public @Nullable String country() {
      return this.country;
    }

    public @Nullable String language() {
      return this.language;
    }

    public @Nullable String remote_ip() {
      return this.remote_ip;
    }

    public @Nullable Boolean sendbox() {
      return this.sendbox;
    }

    public @Nullable Project project() {
      return this.project;
    }

    public @Nullable Maintenance maintenance() {
      return this.maintenance;
    }

    public @Nullable Update update() {
      return this.update;
    }

    public @Nullable Itemlist itemlist() {
      return this.itemlist;
    }

    public @Nullable List<Config> config() {
      return this.config;
    }

    /**
     * Writes every field back in table order, each under its descriptor. Nested objects get their
     * own marshaller only when present, and a null reference is passed otherwise, mirroring how
     * the Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], platform);
          writer.writeString($responseFields[2], country);
          writer.writeString($responseFields[3], language);
          writer.writeString($responseFields[4], remote_ip);
          writer.writeBoolean($responseFields[5], sendbox);
          writer.writeObject($responseFields[6], project != null ? project.marshaller() : null);
          writer.writeObject($responseFields[7], maintenance != null ? maintenance.marshaller() : null);
          writer.writeObject($responseFields[8], update != null ? update.marshaller() : null);
          writer.writeObject($responseFields[9], itemlist != null ? itemlist.marshaller() : null);
          // Passes the list and a callback; the callback receives the items and writes each one as
          // a nested object.
          writer.writeList($responseFields[10], config, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Raw List is used by the writer interface, hence the cast on each item back to
              // Config before taking its marshaller.
              for (Object value : items) listItemWriter.writeObject(((Config) value).marshaller());
            }
          });
        }
      };
    }

    /**
     * The string is assembled from every field, with nested objects and lists rendered through
     * their own toString methods, so the first call walks the whole subtree below this object.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Initialize{"
            + "__typename=" + __typename + ", "
            + "platform=" + platform + ", "
            + "country=" + country + ", "
            + "language=" + language + ", "
            + "remote_ip=" + remote_ip + ", "
            + "sendbox=" + sendbox + ", "
            + "project=" + project + ", "
            + "maintenance=" + maintenance + ", "
            + "update=" + update + ", "
            + "itemlist=" + itemlist + ", "
            + "config=" + config
            + "}";
      }
      return $toString;
    }

    /**
     * Compares field by field in declaration order; __typename directly because it is never null,
     * all others with a null-aware test so two nulls match. Nested objects and the config list use
     * their own equals, which makes equality structural over the whole subtree.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Initialize) {
        Initialize that = (Initialize) o;
        return this.__typename.equals(that.__typename)
         && ((this.platform == null) ? (that.platform == null) : this.platform.equals(that.platform))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.language == null) ? (that.language == null) : this.language.equals(that.language))
         && ((this.remote_ip == null) ? (that.remote_ip == null) : this.remote_ip.equals(that.remote_ip))
         && ((this.sendbox == null) ? (that.sendbox == null) : this.sendbox.equals(that.sendbox))
         && ((this.project == null) ? (that.project == null) : this.project.equals(that.project))
         && ((this.maintenance == null) ? (that.maintenance == null) : this.maintenance.equals(that.maintenance))
         && ((this.update == null) ? (that.update == null) : this.update.equals(that.update))
         && ((this.itemlist == null) ? (that.itemlist == null) : this.itemlist.equals(that.itemlist))
         && ((this.config == null) ? (that.config == null) : this.config.equals(that.config));
      }
      return false;
    }

    /**
     * Eleven rounds, one per field in declaration order, each multiplying by 1000003 and XORing in
     * a field hash, with null counted as 0. Intermediate products overflow the int range and wrap,
     * which is part of the formula. Field order matters: moving a round changes every hash
     * computed afterwards.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (platform == null) ? 0 : platform.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (language == null) ? 0 : language.hashCode();
        h *= 1000003;
        h ^= (remote_ip == null) ? 0 : remote_ip.hashCode();
        h *= 1000003;
        h ^= (sendbox == null) ? 0 : sendbox.hashCode();
        h *= 1000003;
        h ^= (project == null) ? 0 : project.hashCode();
        h *= 1000003;
        h ^= (maintenance == null) ? 0 : maintenance.hashCode();
        h *= 1000003;
        h ^= (update == null) ? 0 : update.hashCode();
        h *= 1000003;
        h ^= (itemlist == null) ? 0 : itemlist.hashCode();
        h *= 1000003;
        h ^= (config == null) ? 0 : config.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one reusable Mapper for each nested object type and for the Config list items, so
     * decoding an Initialize allocates these five mappers only once per Initialize.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Initialize> {
      final Project.Mapper projectFieldMapper = new Project.Mapper();

      final Maintenance.Mapper maintenanceFieldMapper = new Maintenance.Mapper();

      final Update.Mapper updateFieldMapper = new Update.Mapper();

      final Itemlist.Mapper itemlistFieldMapper = new Itemlist.Mapper();

      final Config.Mapper configFieldMapper = new Config.Mapper();

      @Override
      public Initialize map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String platform = reader.readString($responseFields[1]);
        final String country = reader.readString($responseFields[2]);
        final String language = reader.readString($responseFields[3]);
        final String remote_ip = reader.readString($responseFields[4]);
        final Boolean sendbox = reader.readBoolean($responseFields[5]);
        // The anonymous reader only forwards to the shared Project mapper; readObject supplies it
        // with a reader scoped to the nested object.
        final Project project = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Project>() {
          @Override
          public Project read(ResponseReader reader) {
            return projectFieldMapper.map(reader);
          }
        });
        final Maintenance maintenance = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Maintenance>() {
          @Override
          public Maintenance read(ResponseReader reader) {
            return maintenanceFieldMapper.map(reader);
          }
        });
        final Update update = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Update>() {
          @Override
          public Update read(ResponseReader reader) {
            return updateFieldMapper.map(reader);
          }
        });
        final Itemlist itemlist = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Itemlist>() {
          @Override
          public Itemlist read(ResponseReader reader) {
            return itemlistFieldMapper.map(reader);
          }
        });
        // Lists take two levels of callback: the ListReader is called per element, and each
        // element is then read as an object through the shared Config mapper.
        final List<Config> config = reader.readList($responseFields[10], new ResponseReader.ListReader<Config>() {
          @Override
          public Config read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Config>() {
              @Override
              public Config read(ResponseReader reader) {
                return configFieldMapper.map(reader);
              }
            });
          }
        });
        // Arguments follow the constructor's declared order, which matches the table order; a
        // mismatch here would silently put values in the wrong fields since several share the
        // String type.
        return new Initialize(__typename, platform, country, language, remote_ip, sendbox, project,
            maintenance, update, itemlist, config);
      }
    }
  }

  /**
   * Nested under initialize: three optional sub-objects and an optional string, plus the required
   * __typename.
   */
  public static class Project {
    /**
     * Index order here is the order used by the marshaller and Mapper: __typename 0, app_id 1,
     * public_key 2, ncp 3, hash_key 4.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("app_id", "app_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("public_key", "public_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("ncp", "ncp", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("hash_key", "hash_key", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable App_id app_id;

    final @Nullable Public_key public_key;

    final @Nullable Ncp ncp;

    final @Nullable String hash_key;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename and stores the four optional parts as given.
     */
    public Project(@NotNull String __typename, @Nullable App_id app_id, @Nullable Public_key public_key,
        @Nullable Ncp ncp, @Nullable String hash_key) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = app_id;
      this.public_key = public_key;
      this.ncp = ncp;
      this.hash_key = hash_key;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable App_id app_id() {
      return this.app_id;
    }

    public @Nullable Public_key public_key() {
      return this.public_key;
    }

    public @Nullable Ncp ncp() {
      return this.ncp;
    }

    public @Nullable String hash_key() {
      return this.hash_key;
    }

    /**
     * Nested objects are written through their own marshallers when present and as null otherwise;
     * the two strings are written directly.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], app_id != null ? app_id.marshaller() : null);
          writer.writeObject($responseFields[2], public_key != null ? public_key.marshaller() : null);
          writer.writeObject($responseFields[3], ncp != null ? ncp.marshaller() : null);
          writer.writeString($responseFields[4], hash_key);
        }
      };
    }

    /**
     * First call renders the three nested objects through their own toString methods; later calls
     * return the cached text.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Project{"
            + "__typename=" + __typename + ", "
            + "app_id=" + app_id + ", "
            + "public_key=" + public_key + ", "
            + "ncp=" + ncp + ", "
            + "hash_key=" + hash_key
            + "}";
      }
      return $toString;
    }

    /**
     * Null-aware comparison of each optional part; __typename is compared directly because the
     * constructor guarantees it is present.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Project) {
        Project that = (Project) o;
        return this.__typename.equals(that.__typename)
         && ((this.app_id == null) ? (that.app_id == null) : this.app_id.equals(that.app_id))
         && ((this.public_key == null) ? (that.public_key == null) : this.public_key.equals(that.public_key))
         && ((this.ncp == null) ? (that.ncp == null) : this.ncp.equals(that.ncp))
         && ((this.hash_key == null) ? (that.hash_key == null) : this.hash_key.equals(that.hash_key));
      }
      return false;
    }

    /**
     * Five rounds in declaration order; absent parts contribute 0 but still cost a multiply, so an
     * absent app_id and one whose hash is 0 hash alike.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (app_id == null) ? 0 : app_id.hashCode();
        h *= 1000003;
        h ^= (public_key == null) ? 0 : public_key.hashCode();
        h *= 1000003;
        h ^= (ncp == null) ? 0 : ncp.hashCode();
        h *= 1000003;
        h ^= (hash_key == null) ? 0 : hash_key.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one mapper per nested object type, reused across every Project read by this instance.
     */
    public static final class Mapper implements ResponseFieldMapper<Project> {
      final App_id.Mapper app_idFieldMapper = new App_id.Mapper();

      final Public_key.Mapper public_keyFieldMapper = new Public_key.Mapper();

      final Ncp.Mapper ncpFieldMapper = new Ncp.Mapper();

      /**
       * Reads by index 0 to 4, delegating the three object fields to the stored mappers, and
       * builds the Project from the results.
       */
      @Override
      public Project map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final App_id app_id = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<App_id>() {
          @Override
          public App_id read(ResponseReader reader) {
            return app_idFieldMapper.map(reader);
          }
        });
        final Public_key public_key = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Public_key>() {
          @Override
          public Public_key read(ResponseReader reader) {
            return public_keyFieldMapper.map(reader);
          }
        });
        final Ncp ncp = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Ncp>() {
          @Override
          public Ncp read(ResponseReader reader) {
            return ncpFieldMapper.map(reader);
          }
        });
        // Read last because it sits at index 4 in the table, after the three objects.
        final String hash_key = reader.readString($responseFields[4]);
        return new Project(__typename, app_id, public_key, ncp, hash_key);
      }
    }
  }

  /**
   * Flat holder of three optional strings under the response names google, one and galaxy, as
   * selected in project.app_id. A separate class, App_id1, has the same shape for the app_id
   * selected under update.project_id.
   */
  public static class App_id {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required and checked in the constructor; equals and hashCode rely on that.
     */
    final @NotNull String __typename;

    final @Nullable String google;

    final @Nullable String one;

    final @Nullable String galaxy;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public App_id(@NotNull String __typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      // Only __typename is validated; the three optional strings are kept as received.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String google() {
      return this.google;
    }

    public @Nullable String one() {
      return this.one;
    }

    public @Nullable String galaxy() {
      return this.galaxy;
    }

    /**
     * Writes the four strings in table order; null strings are passed through for the writer to
     * emit as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], google);
          writer.writeString($responseFields[2], one);
          writer.writeString($responseFields[3], galaxy);
        }
      };
    }

    /**
     * Built once; a null field prints as the word null, so the text cannot distinguish an absent
     * value from the string null.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "App_id{"
            + "__typename=" + __typename + ", "
            + "google=" + google + ", "
            + "one=" + one + ", "
            + "galaxy=" + galaxy
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof App_id means an App_id1 with identical values is not equal to this object,
      // since the two classes are unrelated.
      if (o instanceof App_id) {
        App_id that = (App_id) o;
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    /**
     * Four rounds of multiply by 1000003 then XOR, in declaration order; a null string contributes
     * 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no nested mappers because every field is a string.
     */
    public static final class Mapper implements ResponseFieldMapper<App_id> {
      @Override
      public App_id map(ResponseReader reader) {
        // Four string reads by index, then one constructor call, which rejects the object if
        // __typename came back null.
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        return new App_id(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * Like App_id but with only google and one; there is no galaxy entry in either the query text or
   * this table.
   */
  public static class Public_key {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String google;

    final @Nullable String one;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename and stores the two optional strings as given.
     */
    public Public_key(@NotNull String __typename, @Nullable String google, @Nullable String one) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String google() {
      return this.google;
    }

    public @Nullable String one() {
      return this.one;
    }

    /**
     * Writes exactly the three table entries in order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], google);
          writer.writeString($responseFields[2], one);
        }
      };
    }

    /**
     * Built once on first call and reused after.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Public_key{"
            + "__typename=" + __typename + ", "
            + "google=" + google + ", "
            + "one=" + one
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Public_key) {
        Public_key that = (Public_key) o;
        // Null-aware on the two optional strings, direct on __typename.
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one));
      }
      return false;
    }

    /**
     * Three rounds, __typename first; nulls count as 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: reads three strings and constructs, with no nested mappers to hold.
     */
    public static final class Mapper implements ResponseFieldMapper<Public_key> {
      @Override
      public Public_key map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        return new Public_key(__typename, google, one);
      }
    }
  }

  /**
   * Flat holder of five optional strings plus the required __typename, read from project.ncp. All
   * five are plain strings with no further structure.
   */
  public static class Ncp {
    /**
     * Six descriptors; only index 0 is required, indices 1 to 5 follow the field order of the
     * query text.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("objectstorage_access_key", "objectstorage_access_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("objectstorage_secret_key", "objectstorage_secret_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sens_push_service_id", "sens_push_service_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sens_push_access_key", "sens_push_access_key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sens_push_secret_key", "sens_push_secret_key", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String objectstorage_access_key;

    final @Nullable String objectstorage_secret_key;

    final @Nullable String sens_push_service_id;

    final @Nullable String sens_push_access_key;

    final @Nullable String sens_push_secret_key;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the five strings are stored as given, any of them possibly null.
     */
    public Ncp(@NotNull String __typename, @Nullable String objectstorage_access_key,
        @Nullable String objectstorage_secret_key, @Nullable String sens_push_service_id,
        @Nullable String sens_push_access_key, @Nullable String sens_push_secret_key) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.objectstorage_access_key = objectstorage_access_key;
      this.objectstorage_secret_key = objectstorage_secret_key;
      this.sens_push_service_id = sens_push_service_id;
      this.sens_push_access_key = sens_push_access_key;
      this.sens_push_secret_key = sens_push_secret_key;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String objectstorage_access_key() {
      return this.objectstorage_access_key;
    }

    public @Nullable String objectstorage_secret_key() {
      return this.objectstorage_secret_key;
    }

    public @Nullable String sens_push_service_id() {
      return this.sens_push_service_id;
    }

    public @Nullable String sens_push_access_key() {
      return this.sens_push_access_key;
    }

    public @Nullable String sens_push_secret_key() {
      return this.sens_push_secret_key;
    }

    /**
     * Writes all six strings in table order; the writer receives nulls for absent values.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], objectstorage_access_key);
          writer.writeString($responseFields[2], objectstorage_secret_key);
          writer.writeString($responseFields[3], sens_push_service_id);
          writer.writeString($responseFields[4], sens_push_access_key);
          writer.writeString($responseFields[5], sens_push_secret_key);
        }
      };
    }

    /**
     * The cached text includes the full value of every field, not a summary, since each string is
     * concatenated as is.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Ncp{"
            + "__typename=" + __typename + ", "
            + "objectstorage_access_key=" + objectstorage_access_key + ", "
            + "objectstorage_secret_key=" + objectstorage_secret_key + ", "
            + "sens_push_service_id=" + sens_push_service_id + ", "
            + "sens_push_access_key=" + sens_push_access_key + ", "
            + "sens_push_secret_key=" + sens_push_secret_key
            + "}";
      }
      return $toString;
    }

    /**
     * Compares all five optional strings null-aware after the direct __typename check; any single
     * difference makes the objects unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Ncp) {
        Ncp that = (Ncp) o;
        return this.__typename.equals(that.__typename)
         && ((this.objectstorage_access_key == null) ? (that.objectstorage_access_key == null) : this.objectstorage_access_key.equals(that.objectstorage_access_key))
         && ((this.objectstorage_secret_key == null) ? (that.objectstorage_secret_key == null) : this.objectstorage_secret_key.equals(that.objectstorage_secret_key))
         && ((this.sens_push_service_id == null) ? (that.sens_push_service_id == null) : this.sens_push_service_id.equals(that.sens_push_service_id))
         && ((this.sens_push_access_key == null) ? (that.sens_push_access_key == null) : this.sens_push_access_key.equals(that.sens_push_access_key))
         && ((this.sens_push_secret_key == null) ? (that.sens_push_secret_key == null) : this.sens_push_secret_key.equals(that.sens_push_secret_key));
      }
      return false;
    }

    /**
     * Six rounds in declaration order; nulls contribute 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (objectstorage_access_key == null) ? 0 : objectstorage_access_key.hashCode();
        h *= 1000003;
        h ^= (objectstorage_secret_key == null) ? 0 : objectstorage_secret_key.hashCode();
        h *= 1000003;
        h ^= (sens_push_service_id == null) ? 0 : sens_push_service_id.hashCode();
        h *= 1000003;
        h ^= (sens_push_access_key == null) ? 0 : sens_push_access_key.hashCode();
        h *= 1000003;
        h ^= (sens_push_secret_key == null) ? 0 : sens_push_secret_key.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: six string reads by index feed one constructor call.
     */
    public static final class Mapper implements ResponseFieldMapper<Ncp> {
      @Override
      public Ncp map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String objectstorage_access_key = reader.readString($responseFields[1]);
        final String objectstorage_secret_key = reader.readString($responseFields[2]);
        final String sens_push_service_id = reader.readString($responseFields[3]);
        final String sens_push_access_key = reader.readString($responseFields[4]);
        final String sens_push_secret_key = reader.readString($responseFields[5]);
        return new Ncp(__typename, objectstorage_access_key, objectstorage_secret_key, sens_push_service_id, sens_push_access_key, sens_push_secret_key);
      }
    }
  }

  /**
   * Nested under initialize: an optional Store object, an optional store_id string, an optional
   * list of Message items and an optional url, plus the required __typename.
   */
  public static class Maintenance {
    /**
     * The list entry at index 3 is read and written through list callbacks rather than as an
     * object; its position must match the message handling in the marshaller and Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("store", "store", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_id", "store_id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Store store;

    final @Nullable String store_id;

    /**
     * Each element is a Message; the marshaller casts every item, so elements must be non-null
     * Message instances.
     */
    final @Nullable List<Message> message;

    final @Nullable String url;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is validated; the list object is stored itself, not copied.
     */
    public Maintenance(@NotNull String __typename, @Nullable Store store, @Nullable String store_id,
        @Nullable List<Message> message, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store = store;
      this.store_id = store_id;
      this.message = message;
      this.url = url;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Store store() {
      return this.store;
    }

    public @Nullable String store_id() {
      return this.store_id;
    }

    public @Nullable List<Message> message() {
      return this.message;
    }

    public @Nullable String url() {
      return this.url;
    }

    /**
     * Mixes the three write styles in table order: string, nested object with a null guard, and
     * list with a per-item callback.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], store != null ? store.marshaller() : null);
          writer.writeString($responseFields[2], store_id);
          // The callback writes each item as a nested object through its own marshaller.
          writer.writeList($responseFields[3], message, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Items arrive untyped from the writer, hence the cast to Message.
              for (Object value : items) listItemWriter.writeObject(((Message) value).marshaller());
            }
          });
          writer.writeString($responseFields[4], url);
        }
      };
    }

    /**
     * First call renders the Store and every Message through their own toString methods; later
     * calls reuse the text.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Maintenance{"
            + "__typename=" + __typename + ", "
            + "store=" + store + ", "
            + "store_id=" + store_id + ", "
            + "message=" + message + ", "
            + "url=" + url
            + "}";
      }
      return $toString;
    }

    /**
     * The list comparison relies on List.equals, so two lists match only when they hold equal
     * Message objects in the same order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Maintenance) {
        Maintenance that = (Maintenance) o;
        return this.__typename.equals(that.__typename)
         && ((this.store == null) ? (that.store == null) : this.store.equals(that.store))
         && ((this.store_id == null) ? (that.store_id == null) : this.store_id.equals(that.store_id))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    /**
     * Five rounds in declaration order; the list contributes its own hash, which depends on item
     * order.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (store == null) ? 0 : store.hashCode();
        h *= 1000003;
        h ^= (store_id == null) ? 0 : store_id.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Store mapper and one Message mapper, each reused for every read by this instance,
     * including every item of the message list.
     */
    public static final class Mapper implements ResponseFieldMapper<Maintenance> {
      final Store.Mapper storeFieldMapper = new Store.Mapper();

      final Message.Mapper messageFieldMapper = new Message.Mapper();

      /**
       * Reads fields by index 0 to 4: string, object, string, list, string, and hands the values
       * to the constructor in that same order.
       */
      @Override
      public Maintenance map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Store store = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Store>() {
          @Override
          public Store read(ResponseReader reader) {
            return storeFieldMapper.map(reader);
          }
        });
        final String store_id = reader.readString($responseFields[2]);
        // For each list element, the ListReader opens it as an object and passes it to the shared
        // Message mapper.
        final List<Message> message = reader.readList($responseFields[3], new ResponseReader.ListReader<Message>() {
          @Override
          public Message read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Message>() {
              @Override
              public Message read(ResponseReader reader) {
                return messageFieldMapper.map(reader);
              }
            });
          }
        });
        final String url = reader.readString($responseFields[4]);
        return new Maintenance(__typename, store, store_id, message, url);
      }
    }
  }

  /**
   * Same shape as App_id and App_id1, holding three optional strings for maintenance.store; it is
   * a distinct type, so instances are never equal to those classes.
   */
  public static class Store {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String google;

    final @Nullable String one;

    final @Nullable String galaxy;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename; the other three strings may be null.
     */
    public Store(@NotNull String __typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String google() {
      return this.google;
    }

    public @Nullable String one() {
      return this.one;
    }

    public @Nullable String galaxy() {
      return this.galaxy;
    }

    /**
     * Writes the four strings in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], google);
          writer.writeString($responseFields[2], one);
          writer.writeString($responseFields[3], galaxy);
        }
      };
    }

    /**
     * Cached text built on first call.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Store{"
            + "__typename=" + __typename + ", "
            + "google=" + google + ", "
            + "one=" + one + ", "
            + "galaxy=" + galaxy
            + "}";
      }
      return $toString;
    }

    /**
     * Direct check on __typename, null-aware on the rest.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Store) {
        Store that = (Store) o;
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    /**
     * Four rounds; nulls contribute 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: four string reads then one constructor call.
     */
    public static final class Mapper implements ResponseFieldMapper<Store> {
      @Override
      public Store map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        return new Store(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * One entry of maintenance.message: an optional boolean stored from the response field default,
   * plus optional lang and value strings.
   */
  public static class Message {
    /**
     * The descriptor keeps the response name default even though the Java field is named default_;
     * the table, not the field name, decides what is read and written.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("default", "default", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lang", "lang", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The trailing underscore is needed because default is a reserved word in Java; boxed so an
     * absent value stays null rather than false.
     */
    final @Nullable Boolean default_;

    final @Nullable String lang;

    final @Nullable String value;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks only __typename; default_, lang and value are stored as given.
     */
    public Message(@NotNull String __typename, @Nullable Boolean default_, @Nullable String lang, @Nullable String value) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.default_ = default_;
      this.lang = lang;
      this.value = value;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Boolean default_() {
      return this.default_;
    }

    public @Nullable String lang() {
      return this.lang;
    }

    public @Nullable String value() {
      return this.value;
    }

    /**
     * Writes the boolean through the default descriptor, so the response name stays default
     * regardless of the Java field name.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], default_);
          writer.writeString($responseFields[2], lang);
          writer.writeString($responseFields[3], value);
        }
      };
    }

    /**
     * The text uses the Java name default_, not the response name.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Message{"
            + "__typename=" + __typename + ", "
            + "default_=" + default_ + ", "
            + "lang=" + lang + ", "
            + "value=" + value
            + "}";
      }
      return $toString;
    }

    /**
     * Boolean.equals compares the boxed values, so true equals true and null only matches null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Message) {
        Message that = (Message) o;
        return this.__typename.equals(that.__typename)
         && ((this.default_ == null) ? (that.default_ == null) : this.default_.equals(that.default_))
         && ((this.lang == null) ? (that.lang == null) : this.lang.equals(that.lang))
         && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
      }
      return false;
    }

    /**
     * Four rounds; a Boolean contributes its own hash when present and 0 when null.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (default_ == null) ? 0 : default_.hashCode();
        h *= 1000003;
        h ^= (lang == null) ? 0 : lang.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: reads one string, one boolean and two strings by index, then constructs.
     */
    public static final class Mapper implements ResponseFieldMapper<Message> {
      @Override
      public Message map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean default_ = reader.readBoolean($responseFields[1]);
        final String lang = reader.readString($responseFields[2]);
        final String value = reader.readString($responseFields[3]);
        return new Message(__typename, default_, lang, value);
      }
    }
  }

  /**
   * Nested under initialize: unlike the other result classes with an object field, three fields
   * are required here, __typename, store_id and project_id, while version, version_code and
   * is_force may be absent.
   */
  public static class Update {
    /**
     * Indices 0, 1 and 5 carry false and are required; indices 2 to 4 carry true. These flags
     * match the constructor's three checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_id", "store_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version", "version", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version_code", "version_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_force", "is_force", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("project_id", "project_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required: the constructor rejects null, so equals and hashCode use it directly.
     */
    final @NotNull String store_id;

    final @Nullable String version;

    final @Nullable String version_code;

    final @Nullable Boolean is_force;

    /**
     * Required nested object; because the constructor rejects null, code below calls its methods
     * without a null guard.
     */
    final @NotNull Project_id project_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Three checks run in field order, so a response missing both store_id and project_id is
     * reported as a missing store_id first.
     */
    public Update(@NotNull String __typename, @NotNull String store_id, @Nullable String version,
        @Nullable String version_code, @Nullable Boolean is_force, @NotNull Project_id project_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_id = Utils.checkNotNull(store_id, "store_id == null");
      this.version = version;
      this.version_code = version_code;
      this.is_force = is_force;
      this.project_id = Utils.checkNotNull(project_id, "project_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String store_id() {
      return this.store_id;
    }

    public @Nullable String version() {
      return this.version;
    }

    public @Nullable String version_code() {
      return this.version_code;
    }

    public @Nullable Boolean is_force() {
      return this.is_force;
    }

    public @NotNull Project_id project_id() {
      return this.project_id;
    }

    /**
     * Writes fields in table order; the three optional fields are passed as is, possibly null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], store_id);
          writer.writeString($responseFields[2], version);
          writer.writeString($responseFields[3], version_code);
          writer.writeBoolean($responseFields[4], is_force);
          // No null branch, unlike the other nested writes, since project_id cannot be null once
          // constructed.
          writer.writeObject($responseFields[5], project_id.marshaller());
        }
      };
    }

    /**
     * Cached text built on first call; project_id renders through its own toString.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Update{"
            + "__typename=" + __typename + ", "
            + "store_id=" + store_id + ", "
            + "version=" + version + ", "
            + "version_code=" + version_code + ", "
            + "is_force=" + is_force + ", "
            + "project_id=" + project_id
            + "}";
      }
      return $toString;
    }

    /**
     * store_id and project_id are compared directly, as the constructor guarantees both; only the
     * three optional fields need null-aware tests.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Update) {
        Update that = (Update) o;
        return this.__typename.equals(that.__typename)
         && this.store_id.equals(that.store_id)
         && ((this.version == null) ? (that.version == null) : this.version.equals(that.version))
         && ((this.version_code == null) ? (that.version_code == null) : this.version_code.equals(that.version_code))
         && ((this.is_force == null) ? (that.is_force == null) : this.is_force.equals(that.is_force))
         && this.project_id.equals(that.project_id);
      }
      return false;
    }

    /**
     * Six rounds in declaration order; the two required fields are hashed without a null check.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_id.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        h *= 1000003;
        h ^= (version_code == null) ? 0 : version_code.hashCode();
        h *= 1000003;
        h ^= (is_force == null) ? 0 : is_force.hashCode();
        h *= 1000003;
        h ^= project_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the Project_id mapper for reuse. If the response yields a null project_id or store_id,
     * the constructor call at the end rejects the whole Update.
     */
    public static final class Mapper implements ResponseFieldMapper<Update> {
      final Project_id.Mapper project_idFieldMapper = new Project_id.Mapper();

      /**
       * Reads by index 0 to 5 in table order and builds the object in one call.
       */
      @Override
      public Update map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_id = reader.readString($responseFields[1]);
        final String version = reader.readString($responseFields[2]);
        final String version_code = reader.readString($responseFields[3]);
        final Boolean is_force = reader.readBoolean($responseFields[4]);
        final Project_id project_id = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Project_id>() {
          @Override
          public Project_id read(ResponseReader reader) {
            return project_idFieldMapper.map(reader);
          }
        });
        return new Update(__typename, store_id, version, version_code, is_force, project_id);
      }
    }
  }

  /**
   * Wrapper read from update.project_id: the required __typename plus an optional App_id1 object.
   */
  public static class Project_id {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("app_id", "app_id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Typed as App_id1 rather than App_id, so an object read here never equals one read under
     * project.app_id.
     */
    final @Nullable App_id1 app_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename only; app_id may be null.
     */
    public Project_id(@NotNull String __typename, @Nullable App_id1 app_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = app_id;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable App_id1 app_id() {
      return this.app_id;
    }

    /**
     * Writes the string, then the nested object when present or null otherwise.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], app_id != null ? app_id.marshaller() : null);
        }
      };
    }

    /**
     * Built on first call; the nested App_id1 contributes its own cached text.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Project_id{"
            + "__typename=" + __typename + ", "
            + "app_id=" + app_id
            + "}";
      }
      return $toString;
    }

    /**
     * Direct check on __typename, null-aware on app_id.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Project_id) {
        Project_id that = (Project_id) o;
        return this.__typename.equals(that.__typename)
         && ((this.app_id == null) ? (that.app_id == null) : this.app_id.equals(that.app_id));
      }
      return false;
    }

    /**
     * Two rounds; an absent app_id contributes 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (app_id == null) ? 0 : app_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One reusable App_id1 mapper for the nested object.
     */
    public static final class Mapper implements ResponseFieldMapper<Project_id> {
      final App_id1.Mapper app_id1FieldMapper = new App_id1.Mapper();

      /**
       * Reads __typename, then the nested object through the shared mapper, and constructs.
       */
      @Override
      public Project_id map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final App_id1 app_id = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<App_id1>() {
          @Override
          public App_id1 read(ResponseReader reader) {
            return app_id1FieldMapper.map(reader);
          }
        });
        return new Project_id(__typename, app_id);
      }
    }
  }

  /**
   * Holder for update.project_id.app_id with the same three optional strings as App_id; kept as
   * its own type, so equals treats the two as unrelated.
   */
  public static class App_id1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String google;

    final @Nullable String one;

    final @Nullable String galaxy;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is validated.
     */
    public App_id1(@NotNull String __typename, @Nullable String google, @Nullable String one,
        @Nullable String galaxy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String google() {
      return this.google;
    }

    public @Nullable String one() {
      return this.one;
    }

    public @Nullable String galaxy() {
      return this.galaxy;
    }

    /**
     * Writes the four strings in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], google);
          writer.writeString($responseFields[2], one);
          writer.writeString($responseFields[3], galaxy);
        }
      };
    }

    /**
     * Built on first call; the label is App_id1, which tells it apart from App_id in logs.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "App_id1{"
            + "__typename=" + __typename + ", "
            + "google=" + google + ", "
            + "one=" + one + ", "
            + "galaxy=" + galaxy
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof App_id1 excludes App_id and Store even when their values match.
      if (o instanceof App_id1) {
        App_id1 that = (App_id1) o;
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    /**
     * Four rounds in declaration order; nulls contribute 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: four string reads by index, then one constructor call.
     */
    public static final class Mapper implements ResponseFieldMapper<App_id1> {
      @Override
      public App_id1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String google = reader.readString($responseFields[1]);
        final String one = reader.readString($responseFields[2]);
        final String galaxy = reader.readString($responseFields[3]);
        return new App_id1(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * Nested under initialize: three optional lists, each of a different item class, under the
   * response names google, one and galaxy, plus the required __typename.
   */
  public static class Itemlist {
    /**
     * Indices 1 to 3 are lists, so the marshaller and Mapper use list callbacks at each of these
     * positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<Google> google;

    final @Nullable List<One> one;

    final @Nullable List<Galaxy> galaxy;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; each list is stored as the object received, possibly null.
     */
    public Itemlist(@NotNull String __typename, @Nullable List<Google> google,
        @Nullable List<One> one, @Nullable List<Galaxy> galaxy) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Google> google() {
      return this.google;
    }

    public @Nullable List<One> one() {
      return this.one;
    }

    public @Nullable List<Galaxy> galaxy() {
      return this.galaxy;
    }

    /**
     * Writes __typename, then the three lists in table order, each through its own callback with
     * its own cast.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], google, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each item is cast to Google; items must be non-null instances of that class.
              for (Object value : items) listItemWriter.writeObject(((Google) value).marshaller());
            }
          });
          writer.writeList($responseFields[2], one, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each item is cast to One; items must be non-null instances of that class.
              for (Object value : items) listItemWriter.writeObject(((One) value).marshaller());
            }
          });
          writer.writeList($responseFields[3], galaxy, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each item is cast to Galaxy; items must be non-null instances of that class.
              for (Object value : items) listItemWriter.writeObject(((Galaxy) value).marshaller());
            }
          });
        }
      };
    }

    /**
     * Built on first call; each list prints through List.toString, which renders every item.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Itemlist{"
            + "__typename=" + __typename + ", "
            + "google=" + google + ", "
            + "one=" + one + ", "
            + "galaxy=" + galaxy
            + "}";
      }
      return $toString;
    }

    /**
     * Lists compare element by element in order through List.equals; null lists only match null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Itemlist) {
        Itemlist that = (Itemlist) o;
        return this.__typename.equals(that.__typename)
         && ((this.google == null) ? (that.google == null) : this.google.equals(that.google))
         && ((this.one == null) ? (that.one == null) : this.one.equals(that.one))
         && ((this.galaxy == null) ? (that.galaxy == null) : this.galaxy.equals(that.galaxy));
      }
      return false;
    }

    /**
     * Four rounds; each list contributes its order-dependent hash, or 0 when null.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (google == null) ? 0 : google.hashCode();
        h *= 1000003;
        h ^= (one == null) ? 0 : one.hashCode();
        h *= 1000003;
        h ^= (galaxy == null) ? 0 : galaxy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One reusable mapper per item class, shared by every item of the matching list.
     */
    public static final class Mapper implements ResponseFieldMapper<Itemlist> {
      final Google.Mapper googleFieldMapper = new Google.Mapper();

      final One.Mapper oneFieldMapper = new One.Mapper();

      final Galaxy.Mapper galaxyFieldMapper = new Galaxy.Mapper();

      /**
       * Reads __typename, then each list by index; every element is opened as an object and handed
       * to the mapper for that list's item class.
       */
      @Override
      public Itemlist map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<Google> google = reader.readList($responseFields[1], new ResponseReader.ListReader<Google>() {
          @Override
          public Google read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Google>() {
              @Override
              public Google read(ResponseReader reader) {
                return googleFieldMapper.map(reader);
              }
            });
          }
        });
        final List<One> one = reader.readList($responseFields[2], new ResponseReader.ListReader<One>() {
          @Override
          public One read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<One>() {
              @Override
              public One read(ResponseReader reader) {
                return oneFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Galaxy> galaxy = reader.readList($responseFields[3], new ResponseReader.ListReader<Galaxy>() {
          @Override
          public Galaxy read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Galaxy>() {
              @Override
              public Galaxy read(ResponseReader reader) {
                return galaxyFieldMapper.map(reader);
              }
            });
          }
        });
        return new Itemlist(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * Item of itemlist.google: both fields are required, so objects of this class never hold null.
   */
  public static class Google {
    /**
     * Both entries carry false, matching the two constructor checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required; equals and hashCode use it without a null check.
     */
    final @NotNull String store_item_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null in either argument, __typename checked first.
     */
    public Google(@NotNull String __typename, @NotNull String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String store_item_id() {
      return this.store_item_id;
    }

    /**
     * Writes the two strings in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], store_item_id);
        }
      };
    }

    /**
     * Built on first call, then reused.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Google{"
            + "__typename=" + __typename + ", "
            + "store_item_id=" + store_item_id
            + "}";
      }
      return $toString;
    }

    /**
     * Both fields are compared directly since neither can be null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Google) {
        Google that = (Google) o;
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    /**
     * Two rounds: multiply by 1000003, XOR the field hash. For __typename "A", whose String hash
     * is 65, the first round gives 1000003 ^ 65 = 999938; the next multiply overflows and wraps
     * within int before store_item_id is mixed in.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: two string reads then the constructor, which rejects a null from either read.
     */
    public static final class Mapper implements ResponseFieldMapper<Google> {
      @Override
      public Google map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new Google(__typename, store_item_id);
      }
    }
  }

  /**
   * Item of itemlist.one: the same two required strings as Google, in a separate class, so equals
   * never matches across the two.
   */
  public static class One {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String store_item_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required and checked, __typename first.
     */
    public One(@NotNull String __typename, @NotNull String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String store_item_id() {
      return this.store_item_id;
    }

    /**
     * Writes the two strings in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], store_item_id);
        }
      };
    }

    /**
     * Built on first call, labelled One.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "One{"
            + "__typename=" + __typename + ", "
            + "store_item_id=" + store_item_id
            + "}";
      }
      return $toString;
    }

    /**
     * Direct comparison of both fields.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof One) {
        One that = (One) o;
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    /**
     * Two rounds, same formula as Google; equal values give equal hashes in both classes, but
     * equals still tells them apart.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Two string reads, then the checking constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<One> {
      @Override
      public One map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new One(__typename, store_item_id);
      }
    }
  }

  /**
   * Item of itemlist.galaxy, with the same two required strings as Google and One.
   */
  public static class Galaxy {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_item_id", "store_item_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String store_item_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null in either argument.
     */
    public Galaxy(@NotNull String __typename, @NotNull String store_item_id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.store_item_id = Utils.checkNotNull(store_item_id, "store_item_id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String store_item_id() {
      return this.store_item_id;
    }

    /**
     * Writes the two strings in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], store_item_id);
        }
      };
    }

    /**
     * Built on first call, labelled Galaxy.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Galaxy{"
            + "__typename=" + __typename + ", "
            + "store_item_id=" + store_item_id
            + "}";
      }
      return $toString;
    }

    /**
     * Direct comparison of both fields.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Galaxy) {
        Galaxy that = (Galaxy) o;
        return this.__typename.equals(that.__typename)
         && this.store_item_id.equals(that.store_item_id);
      }
      return false;
    }

    /**
     * Two rounds of multiply then XOR, neither field ever null.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= store_item_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Two string reads, then the checking constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Galaxy> {
      @Override
      public Galaxy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String store_item_id = reader.readString($responseFields[1]);
        return new Galaxy(__typename, store_item_id);
      }
    }
  }

  /**
   * One entry of initialize.config: a key and value pair of strings, both required along with
   * __typename, so no field of a Config is ever null.
   */
  public static class Config {
    /**
     * All three entries carry false, matching the three constructor checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    final @NotNull String value;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks run in order, so a response missing both key and value reports the key first.
     */
    public Config(@NotNull String __typename, @NotNull String key, @NotNull String value) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.value = Utils.checkNotNull(value, "value == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public @NotNull String value() {
      return this.value;
    }

    /**
     * Writes the three strings in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          writer.writeString($responseFields[2], value);
        }
      };
    }

    /**
     * Built on first call; prints key and value as received.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Config{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "value=" + value
            + "}";
      }
      return $toString;
    }

    /**
     * All three fields are compared directly since none can be null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Config) {
        Config that = (Config) o;
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.value.equals(that.value);
      }
      return false;
    }

    /**
     * Three rounds, with key mixed in before value, so a Config whose key and value are swapped
     * usually hashes differently.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Three string reads, then the constructor, which rejects the item if any read came back null.
     */
    public static final class Mapper implements ResponseFieldMapper<Config> {
      @Override
      public Config map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        final String value = reader.readString($responseFields[2]);
        return new Config(__typename, key, value);
      }
    }
  }
}
