package reuso.persistencia;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import reuso.excecoes.CustomSQLException;
import reuso.excecoes.DatabaseConnectionException;
import reuso.io.IniProperties;

/**
 * Implementa todas as operacoes "basicas" de banco de dados a partir de
 * um objeto do tipo Connection.
 * tambem atua como um fabricante do objeto Connection ao usar uma instância
 * do IniProperties para ler de um arquivo a configuração da conexão com o
 * banco. Tambem é responsavel pela instanciacao do driver do banco em Java.
 *
 */
public class ConexaoBancoDados
{
    /**
     * One connection is shared by the whole application. The instance methods are synchronized, so
     * only one statement runs on it at a time.
     */
    private static ConexaoBancoDados instancia = null;
    private Connection connection;
    private static IniProperties ini = null;
    private static String iniName = "banco.ini";
    
    /**
     * Construtor privado
     *
     */
    private ConexaoBancoDados()
    throws DatabaseConnectionException
    {
        super();
        try
        {
            // The ini must be loaded first because the driver class name, URL and credentials all
            // come from it. Loading the driver class lets it register with DriverManager.
            ini = new IniProperties(iniName, true);
			Class.forName (getDbDriver()).newInstance();
            connection = DriverManager.getConnection(
                getDbUrl(),
                getDbUser(),
                getDbPass());
        }
        catch(InstantiationException ins)    
        {
            // Every failure becomes a DatabaseConnectionException carrying only the message.
            // Because instancia stays null, the next getInstancia call tries again.
            throw new DatabaseConnectionException(ins.getMessage());
        }
        catch(IllegalAccessException ia)     
        {
            throw new DatabaseConnectionException(ia.getMessage());
        }
        catch(ClassNotFoundException cnf)    
        {
            throw new DatabaseConnectionException(cnf.getMessage());
        }
        catch(SQLException sql)
        {
            throw new DatabaseConnectionException(sql.getMessage());
        }
    }

    /**
     * Método estatico responsavel por manter a Connection disponivel pela 
     * aplicacao (singleton)
     * @return class
     */
    public static synchronized ConexaoBancoDados getInstancia()
    throws DatabaseConnectionException
    {
        // Synchronized so that concurrent first calls cannot open two connections.
        if(instancia == null)
        {
            instancia = new ConexaoBancoDados();
        }
        return instancia;
    }

    /**
     * Executa consulta simples ao banco (makes instance->connection.execute)
     * @param consulta
     * @return boolean
     */
    public synchronized boolean executa(String consulta)
    throws CustomSQLException
    {
        boolean retorno = false;
        Statement statement = null;
        
        try
        {
            statement = connection.createStatement();
            // True only when the first result is a ResultSet. The statement is closed in finally
            // whether or not execution fails.
            retorno = statement.execute(consulta);
        }
        catch(SQLException sql)
        {
            throw new CustomSQLException(sql.getMessage());
        }
        finally
        {
            closeStatement(statement);
        }
        return retorno;
    }

    /**
     * Executa consulta de recuperacao de dados (makes instance->connection.
     * executeQuery)
     * @param String consulta
     * @return ResultSet
     */
    public synchronized ResultSet executaConsulta(String consulta)
    throws CustomSQLException
    {
        ResultSet set = null;
        try
        {
            // The statement is not closed here, because closing it would also close the returned
            // ResultSet.
            Statement statement = connection.createStatement();
            set = statement.executeQuery(consulta);
        }
        catch(SQLException sql)
        {
            throw new CustomSQLException(sql.getMessage());
        }
        return set;
    }

    /**
     * Executa consulta de atualizacao de dados (makes instance->connection.
     * executeUpdate)
     * @param consulta
     */
    public synchronized void executaUpdate(String consulta)
    throws CustomSQLException
    {
        Statement statement = null;
        try
        {
            statement = connection.createStatement();
            statement.executeUpdate(consulta);
        }
        catch(SQLException sql)
        {
            throw new CustomSQLException(sql.getMessage());
        }
        finally
        {
            closeStatement(statement);
        }
    }
    
    public synchronized ResultSet getTables()
    throws CustomSQLException
    {
        try
        {
            DatabaseMetaData metadata = connection.getMetaData();
            // Lists only objects of type TABLE in the configured schema. A null catalog does not
            // narrow the search.
            return metadata.getTables(null, getDbSchema(), null, new String[] 
                    { "TABLE" });
        }
        catch(SQLException sql)
        {
            throw new CustomSQLException(sql.getMessage());
        }
    }

    public synchronized ResultSet getFields(String pTableName)
    throws CustomSQLException
    {
        try
        {
            DatabaseMetaData metadata = connection.getMetaData();
            // A null column pattern returns every column of the table.
            return metadata.getColumns(null, getDbSchema(), pTableName, null);
        }
        catch(SQLException sql)
        {
            throw new CustomSQLException(sql.getMessage());
        }
    }
    
    /**
     * Accepts null and ignores close errors, so it can be called from finally blocks.
     */
    public static void closeResultSet(ResultSet pRs)
    {
        try
        {
            if(pRs != null)
                pRs.close();
        }
        catch(SQLException e)
        {
        }
    }

    public static void closeStatement(Statement pStatement)
    {
        try
        {
            if(pStatement != null)
                pStatement.close();
        }
        catch(SQLException e)
        {
        }
    }
    

    /**
     * fecha a connection
     *
     */
    public synchronized void closeConnection()
    throws CustomSQLException
    {
        try
        {
            // The singleton keeps this instance afterwards, so getInstancia keeps returning the
            // same closed connection.
            connection.close();
        }
        catch(SQLException sql)
        {
            throw new CustomSQLException(sql.getMessage());
        }
    }

    /**
     * getter (singleton.connection)
     * @return
     */
    public Connection getConnection()
    {
        return connection;
    }

    /**
     * getter de usuario do banco
     * @return
     */
    public String getDbUser()
    {
        return ini.get("dbUser");
    }

    /**
     * getter de senha do banco
     * @return
     */
    public String getDbPass() 
    {
        return ini.get("dbPass");
    }

    /**
     * getter de url para acesso ao banco
     * @return
     */
    public String getDbUrl()
    {
        return ini.get("dbUrl");
    }

    /**
     * getter do schema do banco
     * @return
     */
    public String getDbSchema()
    {
        return ini.get("dbSchema");
    }
    
    /**
     * getter do nome da classe driver do JDBC.
     * @return
     */
    public String getDbDriver()
    {
        return ini.get("dbDriver");
    }

    /**
     * Has effect only before the first getInstancia call, since the file is read when the instance
     * is built.
     */
    public static void setIniName(String pIniName)
    {
        iniName = pIniName;
    }
}
